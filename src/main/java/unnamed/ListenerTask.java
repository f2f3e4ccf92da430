package unnamed;

/**
 * Delivers a config version change to one registered observer; ConfigVersionTracker runs it on
 * the observer's own executor (kind 8). An observer that has been collected is skipped.
 */
public final class ListenerTask implements Runnable {
    public final WeakExecutorCallback callback;
    public final int kind;

    public ListenerTask(WeakExecutorCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object owner = callback.ownerRef.get();
        if (owner instanceof ConfigObserver) {
            ((ConfigObserver) owner).onConfigVersionChanged(callback.listener.getVersion());
        }
    }
}
