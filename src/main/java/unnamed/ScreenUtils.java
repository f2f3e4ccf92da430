package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and density helpers.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** dp to pixels with the system density (no Context needed). */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** dp to pixels with the activity's density. */
    public static float dpToPx(Activity activity, float dp) {
        return dp * getDensity(activity);
    }

    public static float getDensity(Activity activity) {
        return metrics(activity).density;
    }

    /** The width of the activity's window in pixels. */
    public static float getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        return activity != null ? activity.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }
}
