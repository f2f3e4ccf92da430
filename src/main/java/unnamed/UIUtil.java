package unnamed;

import android.util.Log;

/**
 * Developer-facing reports of failed requests. There is no screen to show them on here, so
 * they go to the debug log.
 */
public final class UIUtil {
    private static final String TAG = "UIUtil";

    private UIUtil() {
    }

    public static void showDebugToastShort(Object error) {
        Log.d(TAG, String.valueOf(error));
    }
}
