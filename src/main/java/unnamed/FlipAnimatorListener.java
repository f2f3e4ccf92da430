/*
 * Listens to an EasyFlipView's flip animator. At start it stops any running YoYo effect and, when
 * the back side is showing and exists, plays a 700 ms Tada on it with one repeat. At end it posts
 * a follow-up task delayed by the view's autoFlipDelay.
 */
package unnamed;

import android.animation.Animator;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ui.view.EasyFlipView;

public final class FlipAnimatorListener implements Animator.AnimatorListener {

    public final EasyFlipView flipView;

    public FlipAnimatorListener(final EasyFlipView flipView) {
        this.flipView = flipView;
    }

    @Override
    public final void onAnimationStart(final Animator animator){
        if (this.flipView.animationHandle != null) {
            // Stops the previous effect before the handle is replaced, so two effects never run on
            // the view at once.
            this.flipView.animationHandle.stop(true);
        }
        if (this.flipView.currentFlipState == FlipState.BACK_SIDE && this.flipView.backSideView != null) {
            this.flipView.animationHandle = YoYo.with(Techniques.Tada)
                                  .duration(700L)
                                  .repeat(1)
                                  .interpolate(new AccelerateDecelerateInterpolator())
                                  .playOn(this.flipView.backSideView);
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animator){
        // new Handler() binds to the calling thread's Looper. autoFlipDelay is read when the
        // animation ends, so a change made earlier takes effect on the next flip.
        new Handler().postDelayed(new TaskRunnable8(this, 20), this.flipView.autoFlipDelay);
    }

    @Override
    public final void onAnimationCancel(final Animator animator){}

    @Override
    public final void onAnimationRepeat(final Animator animator){}

}
