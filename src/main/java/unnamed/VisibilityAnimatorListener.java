/*
 * Updates a VisibilityHost when its animation ends. At an animated value of 0, it sets
 * visibilityState to VISIBLE and calls applyVisibility(0). Otherwise it sets visibilityState to 2
 * and invalidates the view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final VisibilityHost host;
    public boolean cancelled = false;

    public VisibilityAnimatorListener(VisibilityHost host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so the flag skips that one end and
        // resets for the next run.
        if (this.cancelled) {
            this.cancelled = false;
        } else {
            // Reads the value from the host's animator, not from the animator passed in.
            if (((Float)this.host.animator.getAnimatedValue()).floatValue() == 0.0F) {
                this.host.visibilityState = android.view.View.VISIBLE;
                this.host.applyVisibility(0);
            } else {
                VisibilityHost host = this.host;
                host.visibilityState = 2;
                host.view.invalidate();
            }

        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }
}
