package unnamed;

import android.util.Log;

/**
 * Logging for the animation loader and the font and sign-in screens. Warnings go to logcat
 * once per distinct message.
 */
public final class LogUtil {

    private static final String TAG = "LogUtil";
    private static final java.util.Set<String> warned = new java.util.HashSet<>();

    private LogUtil() {
    }

    /** Marks a step of a fetch; logs nothing unless debug logging is on for the tag. */
    public static void debug() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "step");
        }
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    /** A warning, logged only the first time the same text is seen. */
    public static void warn(String message) {
        synchronized (warned) {
            if (!warned.add(String.valueOf(message))) {
                return;
            }
        }
        Log.w(TAG, String.valueOf(message));
    }

    public static void warning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
