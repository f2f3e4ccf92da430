package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth scroller that brings the target item to the centre of the list instead of its nearest
 * edge. slowness scales the speed: 1 is the standard speed, 5 scrolls five times slower.
 */
public final class PreviewSmoothScroller extends LinearSmoothScroller {
    private static final float MILLISECONDS_PER_INCH = 25f;

    public final Object host;
    public final RecyclerView.LayoutManager layoutManager;
    public final int slowness;

    public PreviewSmoothScroller(Object host, Context context, RecyclerView.LayoutManager layoutManager, int slowness) {
        super(context);
        this.host = host;
        this.layoutManager = layoutManager;
        this.slowness = Math.max(1, slowness);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH * slowness / displayMetrics.densityDpi;
    }
}
