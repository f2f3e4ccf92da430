/*
 * Pairs a listener and an executor with a weak reference to an owner, so holding this object does
 * not keep the owner from being garbage collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class WeakExecutorCallback {
    public final Executor executor;
    public final ConfigVersionTracker listener;
    /**
     * Its get() returns null once the owner has been collected.
     */
    public final WeakReference<Object> ownerRef;

    public WeakExecutorCallback(ConfigVersionTracker callback, ConfigObserver owner, Executor exec) {
        this.listener = callback;
        this.ownerRef = new WeakReference<>(owner);
        this.executor = exec;
    }
}
