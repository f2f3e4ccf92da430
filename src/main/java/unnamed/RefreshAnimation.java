/*
 * One Animation class that drives several SwipeRefreshLayout animations, chosen by mode. Mode 0
 * passes progress to setAnimationProgress, mode 1 passes its inverse, mode 2 moves the target view
 * and shrinks the spinner arrow, and any other mode passes progress to e.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshAnimation extends Animation {
    public final int mode;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshAnimation(SwipeRefreshLayout refreshLayout, int mode) {
        super();
        this.mode = mode;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void applyTransformation(float progress, Transformation transformation) {
        int mode = this.mode;
        SwipeRefreshLayout refreshLayout = this.refreshLayout;
        switch (mode) {
            case 0:
                refreshLayout.setAnimationProgress(progress);
                break;
            case 1:
                refreshLayout.setAnimationProgress(1.0f - progress);
                break;
            case 2:
                int targetTop = refreshLayout.O - Math.abs(refreshLayout.N);
                int startTop = refreshLayout.M;
                // Linear interpolation from startTop to targetTop, e.g. startTop 10, targetTop 110
                // and progress 0.5 give 60.
                int newTop = startTop + (int) ((targetTop - startTop) * progress);
                // The offset passed is the distance from K's current top, so it moves K to newTop.
                refreshLayout.setTargetOffsetTopAndBottom(newTop - refreshLayout.K.getTop());
                SpinnerDrawable drawable = refreshLayout.Q;
                float inverseProgress = 1.0f - progress;

                SpinnerDrawableBase state = drawable.base;
                // arrowScale falls from 1 at the start to 0 at the end. The drawable is then
                // redrawn.
                if (inverseProgress != state.arrowScale) {
                    state.arrowScale = inverseProgress;
                }
                drawable.invalidateSelf();
                break;
            default:
                refreshLayout.e(progress);
        }
    }
}
