package unnamed;

import android.util.Log;

/**
 * Logging helpers of the font, shape and download modules (tag + message to logcat), the
 * header escaping of multipart form fields, and the failure callback of a background loader:
 * {@link #onFailed(Throwable)} logs the cause unless a subclass handles it.
 */
public class Logger2 {

    private static final String TAG = "Logger2";

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void print(String tag, String message) {
        log(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        w(tag, message);
    }

    public static void logWarning(String tag, String message) {
        w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logException(Exception e) {
        Log.e(TAG, "exception", e);
    }

    /**
     * Escapes a value for a quoted header parameter: a backslash goes before each '"', '\\' and
     * carriage return, so {@code a"b} becomes {@code a\"b}.
     */
    public static String escape(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\' || c == '\r') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /** Called when the background load failed; logs the cause. */
    public void onFailed(Throwable t) {
        Log.w(TAG, "load failed", t);
    }
}
