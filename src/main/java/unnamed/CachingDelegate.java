/*
 * Wraps a delegate visitor and sends both item matching and element-pair matching through the
 * single abstract computeResult. reset clears the calling thread's cache and then resets the
 * delegate. getCachedResult gives subclasses a two-level, per-thread lookup so a result for the
 * same element and candidate is computed once.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

// Memoizes computeResult per thread, keyed first by element identity and then by candidate.
public abstract class CachingDelegate extends BaseVisitor {
    public final BaseVisitor delegate;
    public final ThreadLocal cacheByThread;
    public boolean cachedResult;

    public CachingDelegate(BaseVisitor delegate) {
        cacheByThread = ThreadLocal.withInitial(new ThreadLocalFactory(17));
        this.delegate = delegate;
        // Read once at construction, so later changes in what the delegate's wantsItems returns
        // are not seen.
        cachedResult = delegate.wantsItems();
    }

    public abstract boolean computeResult(Element left, Candidate right);

    @Override public final boolean matchesItem(Element element, Item item) {
        return computeResult(element, item);
    }

    @Override public boolean matches(Element element1, Element element2) {
        return computeResult(element1, element2);  // same as matchesItem(), for a pair of elements
    }

    @Override public final boolean wantsItems() {
        return cachedResult;
    }

    @Override public void reset() {
        ((IdentityHashMap)cacheByThread.get()).clear();
        delegate.reset();
    }

    public final boolean getCachedResult(Element element, Candidate candidate) {
        return (Boolean)((Map) ((Map) cacheByThread.get()).computeIfAbsent(element, Logger4.mapFactory))
                .computeIfAbsent(candidate, new ItemMapper(this, element));

    }
}
