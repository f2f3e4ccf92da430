/*
 * Adapts a Function call to source.delegate.resolve, passing the fixed key and the argument cast
 * to Candidate; a non-Candidate argument throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

public final class ItemMapper implements Function {
    public final CachingDelegate source;
    public final Element key;

    public ItemMapper(CachingDelegate source, Element key) {
        this.source = source;
        this.key = key;
    }

    @Override
    public final Object apply(Object candidate) {
        return source.delegate.resolve(key, (Candidate) candidate);
    }
}
