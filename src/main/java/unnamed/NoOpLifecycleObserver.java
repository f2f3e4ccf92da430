/*
 * Empty LifecycleListener that ignores start, stop and destroy events.
 */
package unnamed;

public final class NoOpLifecycleObserver implements LifecycleListener {
    @Override
    public final void onStop() { }
    @Override
    public final void onDestroy() { }

    @Override
    public final void onStart() { }
}
