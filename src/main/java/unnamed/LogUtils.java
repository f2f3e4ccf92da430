package unnamed;

import android.util.Log;

/**
 * Debug trace for paths that are only logged (e.g. a reply without data): writes the calling
 * class, method and line to logcat.
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void log() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String where = stack.length > 1 ? stack[1].toString() : "?";
        Log.d(TAG, "reached " + where);
    }
}
