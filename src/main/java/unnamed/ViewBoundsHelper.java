package unnamed;

import android.view.View;

/**
 * Calls the platform's View bounds setter (API 29 and up).
 */
public final class ViewBoundsHelper {

    private ViewBoundsHelper() {
    }

    /** Sets the view's left, top, right and bottom at once, as a layout pass would. */
    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
