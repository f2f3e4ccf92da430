package unnamed;

import android.app.Activity;

/**
 * Checks used by the sign-in screens before they touch an activity.
 */
public final class LoginUtil {
    private LoginUtil() {
    }

    /** True while the activity exists and is neither finishing nor destroyed. */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
