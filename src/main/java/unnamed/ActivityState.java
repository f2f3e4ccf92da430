package unnamed;

import android.app.Activity;

/**
 * Whether an activity can still be worked with: not null, not finishing and not destroyed.
 */
public final class ActivityState {

    private ActivityState() {
    }

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isUsable(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isRunning(Activity activity) {
        return isAlive(activity);
    }
}
