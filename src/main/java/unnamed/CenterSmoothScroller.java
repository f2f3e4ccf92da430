package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Once the target view is laid out, scrolls by the offset that brings its centre to the list's
 * centre. mode tells the callers apart (0 the list helper, 6 the preview thumbnails, ...); every
 * mode scrolls the same way.
 */
public final class CenterSmoothScroller extends LinearSmoothScroller {
    public final int mode;
    public final LinearLayoutManager layoutManager;
    /** The screen that asked for the scroll, or null. */
    public final Object owner;

    public CenterSmoothScroller(Context context, LinearLayoutManager linearLayoutManager, int i) {
        this(null, context, linearLayoutManager, i);
    }

    public CenterSmoothScroller(Object owner, Context context, LinearLayoutManager linearLayoutManager, int i) {
        super(context);
        this.owner = owner;
        this.mode = i;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 120 divided by densityDpi, e.g. 0.25 at 480 dpi.
        return 120.0f / displayMetrics.densityDpi;
    }

    @Override
    protected void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        int[] offset = new int[2];
        LinearLayoutManager manager = this.layoutManager;
        // An axis the layout manager cannot scroll keeps offset 0.
        if (manager.canScrollHorizontally()) {
            offset[0] = Assertions.calculateOffset(manager, view, new LinearLayoutHelperAxis(manager, 0));
        }
        if (manager.canScrollVertically()) {
            offset[1] = Assertions.calculateOffset(manager, view, new LinearLayoutHelperAxis(manager, 1));
        }
        // The duration comes from the larger absolute offset, e.g. offsets (-300, 120) use 300.
        // When it comes out 0, nothing is scheduled.
        int time = calculateTimeForDeceleration(Math.max(Math.abs(offset[0]), Math.abs(offset[1])));
        if (time > 0) {
            action.update(offset[0], offset[1], time, mDecelerateInterpolator);
        }
    }
}
