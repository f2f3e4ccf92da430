/*
 * When the fill animation ends, it passes the FillProgressLayout to the layout's end callback,
 * then stores this listener's position as the layout's current progress. Start, cancel and repeat
 * events do nothing.
 */
package unnamed;

import android.animation.Animator;

import com.ui.view.multicolorprogress.FillProgressLayout;

public final class FillAnimatorListener implements Animator.AnimatorListener{

    public final FillProgressLayout view;
    public final int position;

    public FillAnimatorListener(FillProgressLayout view, int position){
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onAnimationStart(Animator animation) {}

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (view.animationEndCallback != null) {
            view.animationEndCallback.invoke(view);
        }
        // A reset made during the animation stops the finished animation from overwriting
        // currentProgress.
        if (!view.isReset) {
            view.currentProgress = this.position;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {}

    @Override
    public final void onAnimationRepeat(Animator animation) {}
}
