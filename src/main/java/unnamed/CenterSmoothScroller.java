package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Once the target view is laid out, scrolls by the offset a helper computes for it. mode picks the
 * helper: 0 Assertions, 1 BitmapUtils2, any other AppUtils.calculateCenterOffset.
 */
public final class CenterSmoothScroller extends LinearSmoothScroller {
    public final int mode;
    public final LinearLayoutManager layoutManager;

    public CenterSmoothScroller(Context context, LinearLayoutManager linearLayoutManager, int i) {
        super(context);
        this.mode = i;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Every mode returns 120 divided by densityDpi, e.g. 0.25 at 480 dpi.
        int i = displayMetrics.densityDpi;
        switch (mode) {
            case 0:
                return 120.0f / i;
            case 1:
                return 120.0f / i;
            default:
                return 120.0f / i;
        }
    }

    @Override
    protected final void onTargetFound(View view, RecyclerView.State recyclerState, RecyclerView.SmoothScroller.Action mVar) {
        switch (mode) {
            case 0:
                int[] iArr = new int[2];
                final LinearLayoutManager linearLayoutManager = this.layoutManager;
                // An axis the layout manager cannot scroll keeps offset 0.
                if (linearLayoutManager.canScrollHorizontally()) {
                    iArr[0] = Assertions.calculateOffset(linearLayoutManager, view, new LinearLayoutHelperAxis(linearLayoutManager, 0));
                }
                if (linearLayoutManager.canScrollVertically()) {
                    iArr[1] = Assertions.calculateOffset(linearLayoutManager, view, new LinearLayoutHelperAxis(linearLayoutManager, 0));
                }
                int i = iArr[0];
                int i2 = iArr[1];
                // The duration comes from the larger absolute offset, e.g. offsets (−300, 120) use
                // 300. When it comes out 0, mVar.update is not called.
                final int calculateTimeForDeceleration = calculateTimeForDeceleration(Math.max(Math.abs(i), Math.abs(i2)));
                if (calculateTimeForDeceleration > 0) {
                    mVar.update(i, i2, calculateTimeForDeceleration, mDecelerateInterpolator);
                    return;
                }
                return;
            case 1:
                int[] iArr2 = new int[2];
                final LinearLayoutManager linearLayoutManager2 = this.layoutManager;
                if (linearLayoutManager2.canScrollHorizontally()) {
                    iArr2[0] = BitmapUtils2.calculateOffset(linearLayoutManager2, view, new LinearLayoutHelperAxis(linearLayoutManager2, 0));
                }
                if (linearLayoutManager2.canScrollVertically()) {
                    iArr2[1] = BitmapUtils2.calculateOffset(linearLayoutManager2, view, new LinearLayoutHelperAxis(linearLayoutManager2, 0));
                }
                int i5 = iArr2[0];
                int i6 = iArr2[1];
                final int calculateTimeForDeceleration2 = calculateTimeForDeceleration(Math.max(Math.abs(i5), Math.abs(i6)));
                if (calculateTimeForDeceleration2 > 0) {
                    mVar.update(i5, i6, calculateTimeForDeceleration2, mDecelerateInterpolator);
                    return;
                }
                return;
            default:
                int[] iArr3 = new int[2];
                final LinearLayoutManager linearLayoutManager3 = this.layoutManager;
                if (linearLayoutManager3.canScrollHorizontally()) {
                    iArr3[0] = AppUtils.calculateCenterOffset(linearLayoutManager3, view, new LinearLayoutHelperAxis(linearLayoutManager3, 0));
                }
                if (linearLayoutManager3.canScrollVertically()) {
                    iArr3[1] = AppUtils.calculateCenterOffset(linearLayoutManager3, view, new LinearLayoutHelperAxis(linearLayoutManager3, 0));
                }
                int i9 = iArr3[0];
                int i10 = iArr3[1];
                final int calculateTimeForDeceleration3 = calculateTimeForDeceleration(Math.max(Math.abs(i9), Math.abs(i10)));
                if (calculateTimeForDeceleration3 > 0) {
                    mVar.update(i9, i10, calculateTimeForDeceleration3, mDecelerateInterpolator);
                    return;
                }
                return;
        }
    }
}
