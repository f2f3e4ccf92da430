/*
 * Wraps one removal as a no-argument function: invoking it deletes, under CacheHolder.lock, the
 * entry in the shared CacheHolder.cache keyed by the utf8() string of the key in the holder's
 * current state value, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final
class RemoveEntryAction
extends LambdaBase
implements Function0 {
    final CacheHolder holder;

    public RemoveEntryAction(CacheHolder cacheHolder) {
        super(0);
        this.holder = cacheHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        removeEntry();
        return Unit.INSTANCE;
    }

    public final void removeEntry() {
        CacheLock lock = CacheHolder.lock;
        CacheHolder cacheHolder = this.holder;
        synchronized (lock) {
            CacheHolder.cache.remove(((CacheEntry2) cacheHolder.stateFlow.getValue()).key.utf8());
        }
    }
}
