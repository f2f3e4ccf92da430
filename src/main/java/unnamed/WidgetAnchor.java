package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One side (or the centre, or the baseline) of a {@link LayoutWidget}; anchors of other widgets
 * connect to it.
 */
public final class WidgetAnchor {

    public final LayoutWidget owner;
    /** The anchors connected to this one. */
    public final HashSet<WidgetAnchor> connections = new HashSet<>();

    public WidgetAnchor(LayoutWidget owner) {
        this.owner = owner;
    }

    public void connect(WidgetAnchor other) {
        if (other != null && other != this) {
            connections.add(other);
            other.connections.add(this);
        }
    }

    /** Adds the owners of every connected anchor to the widget group on the axis. */
    public void collectGroup(int orientation, WidgetChainGroup group, ArrayList<Object> groups) {
        for (WidgetAnchor anchor : connections) {
            AppUtils.updateChainGroup(anchor.owner, orientation, groups, group);
        }
    }
}
