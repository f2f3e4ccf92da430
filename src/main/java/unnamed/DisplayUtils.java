package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Display size and dp/px conversions.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** dp to px with the context's density; a null context uses the system density. */
    public static float dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return dp * metrics.density;
    }

    /** px to dp with the context's density; a null context uses the system density. */
    public static float pxToDp(Context context, float px) {
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return px / metrics.density;
    }

    /** dp to whole px with the system density, rounded. */
    public static int dipToPixels(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The window's width in px; 0 without an activity. */
    public static int getScreenWidthPx(Activity activity) {
        if (activity == null) return 0;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /** Same as getScreenWidthPx. */
    public static int getScreenWidth(Activity activity) {
        return getScreenWidthPx(activity);
    }
}
