/*
 * Guava Function whose apply passes its input, along with the stored source and node, to one of
 * two static graph helpers chosen by kind.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.ImmutableValueGraph;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;

public final class GraphFunction implements Function {
    public final int kind;
    public final Object source;
    public final Object node;

    public GraphFunction(int kind, Object source, Object node) {
        this.kind = kind;
        this.source = source;
        this.node = node;
    }

    @Override
    public final Object apply(Object input) {
        // A kind of 0 casts source to a Network, and any other value casts it to a ValueGraph, so
        // a source of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return ImmutableNetwork.i((Network) source, node, input);
            default:
                return ImmutableValueGraph.f((ValueGraph) source, node, input);
        }
    }
}
