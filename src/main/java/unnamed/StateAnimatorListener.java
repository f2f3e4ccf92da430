/*
 * Animator listener that records animation progress on a FadeTarget. Every start sets state 3, and
 * the end sets state 1 in mode 0 or state 2 in any other mode. At the end, if postPending is set
 * on the target, its pendingRunnable is posted through the ControllerHandle and the flag is
 * cleared. The state is therefore already updated when the posted runnable runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class StateAnimatorListener extends AnimatorListenerAdapter {
    /**
     * 0 ends in state 1; 1, 2 or any other value ends in state 2.
     */
    public final int mode;
    public final ControllerHandle handler;
    public final FadeTarget owner;

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        FadeTarget fadeTarget;
        switch (this.mode) {
            case 1:
                fadeTarget = this.owner;
                fadeTarget.setState(2);
                if (fadeTarget.postPending) {
                    ControllerHandle controllerHandle = this.handler;
                    FadeRunnable runnable = fadeTarget.pendingRunnable;
                    controllerHandle.post(runnable);
                    // Clearing the flag after posting stops a second end callback from posting the
                    // runnable again.
                    fadeTarget.postPending = false;
                    return;
                }
                return;
            default:
                fadeTarget = this.owner;
                fadeTarget.setState(2);
                if (fadeTarget.postPending) {
                    ControllerHandle controllerHandle2 = this.handler;
                    FadeRunnable runnable2 = fadeTarget.pendingRunnable;
                    controllerHandle2.post(runnable2);
                    fadeTarget.postPending = false;
                    return;
                }
                return;
            case 0:
                fadeTarget = this.owner;
                fadeTarget.setState(1);
                if (fadeTarget.postPending) {
                    ControllerHandle controllerHandle3 = this.handler;
                    FadeRunnable runnable3 = fadeTarget.pendingRunnable;
                    controllerHandle3.post(runnable3);
                    fadeTarget.postPending = false;
                    return;
                }
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 1:
                // Every mode sets state 3 here, so mode only matters when the animation ends.
                this.owner.setState(3);
                return;
            case 2:
                this.owner.setState(3);
                return;
            default:
                this.owner.setState(3);
                return;
        }
    }

    public StateAnimatorListener(FadeTarget widgetState, ControllerHandle handler, int mode) {
        super();
        this.mode = mode;
        this.owner = widgetState;
        this.handler = handler;
    }
}
