/*
 * Listener for one item move animation. It resets the view's translation when the move is
 * cancelled, and when the move ends it tells the owner the move is finished and drops it from the
 * owner's set of running moves.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationOwner owner;
    public final RecyclerView.ViewHolder holder;
    /**
     * Only zero or non-zero matters to this class: an axis that did not move is left untouched on
     * cancel.
     */
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator animator;

    public ItemAnimatorListener(AnimationOwner animationOwner, RecyclerView.ViewHolder pVar, int i, View view, int i2, ViewPropertyAnimator viewPropertyAnimator) {
        this.owner = animationOwner;
        this.holder = pVar;
        this.deltaX = i;
        this.view = view;
        this.deltaY = i2;
        this.animator = viewPropertyAnimator;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        if (this.deltaX != 0) {
            this.view.setTranslationX(0.0f);
        }
        if (this.deltaY != 0) {
            this.view.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The ViewPropertyAnimator can be reused for the same view, so the listener is detached
        // first; otherwise a later animation would run this callback again.
        this.animator.setListener(null);
        RecyclerView.ViewHolder pVar = this.holder;
        AnimationOwner animationOwner = this.owner;
        // Dispatch happens before removal from moveAnimations, and only then is the owner asked
        // whether every animation has ended.
        animationOwner.dispatchMoveFinished(pVar);
        animationOwner.moveAnimations.remove(pVar);
        animationOwner.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // getClass() only forces a NullPointerException if owner is null; no start logic runs.
        this.owner.getClass();
    }
}
