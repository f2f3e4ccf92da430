/*
 * vR0 listener that runs the given Runnable on each onTransitionEnd call and ignores start,
 * cancel, pause and resume, so the action runs only through onTransitionEnd.
 */
package unnamed;

public final class TransitionEndRunner implements vR0 {
    public final Runnable endAction;

    public TransitionEndRunner(Runnable runnable) {
        this.endAction = runnable;
    }

    @Override
    public final void onTransitionStart(yR0 transition) {
    }

    @Override
    public final void onTransitionEnd(yR0 transition) {
        this.endAction.run();
    }

    @Override
    public final void onTransitionCancel(yR0 transition) {
    }

    @Override
    public final void onTransitionPause(yR0 transition) {
    }

    @Override
    public final void onTransitionResume(yR0 transition) {
    }
}
