package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listeners of the pulse animation on a view: kind 0 starts the pulse again when a run ends
 * normally, so it repeats until cancelled; kind 1 puts the view back to full size when the pulse
 * is cancelled.
 */
public final class AnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final View view;
    public boolean cancelled;

    public AnimationListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
        if (kind == 1) {
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled run also ends; only a run that finished normally starts again, and only
        // while the view is still attached.
        if (kind == 0 && !cancelled && view.isAttachedToWindow()) {
            animation.start();
        }
        cancelled = false;
    }
}
