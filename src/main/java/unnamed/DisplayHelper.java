package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size and density, read once from an activity when a list screen is set up and then
 * shared by its adapters.
 */
public final class DisplayHelper {
    public static int screenWidth;
    public static int screenHeight;
    public static float density = 1f;

    private DisplayHelper() {
    }

    public static void init(Activity activity) {
        if (activity == null) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }
}
