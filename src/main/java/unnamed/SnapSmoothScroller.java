/*
 * Smooth scroller for a RecyclerView that ends by decelerating onto the snap position its
 * SnapHelper computes. Type 0 treats the helper as a PageSnapHelper and caps scroll time at 100
 * ms; other types keep the base LinearSmoothScroller timing.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SnapSmoothScroller extends LinearSmoothScroller {

    public final int type;
    public final SnapHelper snapHelper;

    public SnapSmoothScroller(SnapHelper snapHelper, Context context, int i) {
        super(context);
        type = i;
        this.snapHelper = snapHelper;
    }

    /**
     * Both branches give 100 ms per inch: at 400 dpi that is 0.25 ms per pixel, so 400 pixels take
     * about 100 ms.
     */
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (type) {
            case 0:
                return 100.0F / (float) displayMetrics.densityDpi;
            default:
                return 100.0F / (float) displayMetrics.densityDpi;
        }
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        switch (type) {
            case 0:
                // Caps each scroll step at 100 ms, so at 400 dpi a 1,200 pixel run that would take
                // 300 ms finishes in 100 ms.
                return Math.min(100, super.calculateTimeForScrolling(dx));
            default:
                return super.calculateTimeForScrolling(dx);
        }
    }

    /**
     * Asks the helper how far the found view is from its snap position, for example dx -300 and dy
     * 0, and times the deceleration by the larger absolute value, 300 here. When that time is
     * positive it hands dx, dy, the interpolator and the time to action.b. The default branch
     * stops early while the helper has no RecyclerView.
     */
    @Override
    public final void onTargetFound(View view, RecyclerState recyclerState, RecyclerView.SmoothScroller.Action action) {
        switch (type) {
            case 0:
                PageSnapHelper paging = (PageSnapHelper) snapHelper;
                int[] ints = paging.calculateDistanceToFinalSnap(paging.mRecyclerView.getLayoutManager(), view);
                int i = ints[0];
                int j = ints[1];
                int k = calculateTimeForDeceleration(Math.max(Math.abs(i), Math.abs(j)));
                if (k > 0) {
                    action.b(i, j, mDecelerateInterpolator, k);
                }
                return;
            default:
                int[] ints2;
                SnapHelper sh = snapHelper;
                RecyclerView rv = sh.mRecyclerView;
                if (rv == null) {
                    return;
                }
                ints2 = sh.calculateDistanceToFinalSnap(rv.getLayoutManager(), view);
                int i2 = ints2[0];
                int j2 = ints2[1];
                int time = this.calculateTimeForDeceleration(Math.max(Math.abs(i2), Math.abs(j2)));
                if (time > 0) {
                    action.b(i2, j2, mDecelerateInterpolator, time);
                }
                return;
        }
    }
}
