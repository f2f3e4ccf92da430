/*
 * Passes a tag and message unchanged to android.util.Log, at debug or info level, with no
 * instances.
 */
package unnamed;

import android.util.Log;

/**
 * Debug logging of the in-app survey.
 */
public final class BBLogger {
    private BBLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
