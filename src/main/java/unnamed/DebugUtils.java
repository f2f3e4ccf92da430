package unnamed;

import android.util.Log;

/**
 * Debug logging of the social sign-in helpers.
 */
public final class DebugUtils {
    private DebugUtils() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
