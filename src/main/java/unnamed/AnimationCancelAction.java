package unnamed;

import android.animation.Animator;

/**
 * What cancelling a running animation does (see CancellableTask2.execute): cancelAction when one
 * is given, otherwise the animator is cancelled and endAction runs.
 */
public final class AnimationCancelAction {
    public final Runnable cancelAction;
    public final Animator animator;
    public final Runnable endAction;

    public AnimationCancelAction(Runnable cancelAction, Animator animator, Runnable endAction) {
        this.cancelAction = cancelAction;
        this.animator = animator;
        this.endAction = endAction;
    }
}
