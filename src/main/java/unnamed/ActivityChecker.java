package unnamed;

import android.app.Activity;

/**
 * Activity checks of the sign-in screen; everything {@link AppUtils2} has (isActivityAlive, ...)
 * is reached through it.
 */
public abstract class ActivityChecker extends AppUtils2 {

    /** The activity exists and is neither finishing nor destroyed. */
    public static boolean isActivityUsable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
