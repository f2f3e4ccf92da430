/*
 * Runs one animation on a child view while keeping the parent's view transition open. It ends the
 * transition with endViewTransition once the animation is done or stops being drawn.
 * getTransformation marks each drawn frame in waiting, and run, posted on the parent, re-posts
 * itself while frames keep coming.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class ViewTransitionAnimationSet extends AnimationSet implements Runnable {
    public boolean finished;
    public final ViewGroup parent;
    public boolean transitionEnded;
    public final View view;
    public boolean waiting = true;

    public ViewTransitionAnimationSet(Animation anim, ViewGroup container, View view) {
        super(false);
        this.parent = container;
        this.view = view;
        addAnimation(anim);
        container.post(this);
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation t) {
        waiting = true;
        // After finishing, frames keep returning true until run has ended the transition.
        if (finished) return !transitionEnded;

        if (!super.getTransformation(currentTime, t)) {
            finished = true;
            PreDrawCallbacks.addOneShot(parent, this);
        }
        return true;
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation t, float scale) {
        waiting = true;
        if (finished) return !transitionEnded;

        if (!super.getTransformation(currentTime, t, scale)) {
            finished = true;
            PreDrawCallbacks.addOneShot(parent, this);
        }
        return true;
    }

    @Override
    public final void run() {
        // A post with no frame drawn since the last one also ends the transition, so an animation
        // that is no longer drawn cannot keep it open.
        if (!finished && waiting) {
            waiting = false;
            parent.post(this);
        } else {
            parent.endViewTransition(view);
            transitionEnded = true;
        }
    }
}
