/*
 * Animator listener that keeps the RectHolder given at construction and takes every callback from
 * the adapter.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class BoundsAnimatorListener extends AnimatorListenerAdapter {

    private final RectHolder mViewBounds;


    public BoundsAnimatorListener(final RectHolder bounds) {
        this.mViewBounds = bounds;
    }

}
