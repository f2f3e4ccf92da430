/*
 * Passes each tagged message to android.util.Log at debug or error level, and warning uses the
 * fixed app tag; every form runs the message through String.valueOf, so a null message is logged
 * as the text "null".
 */
package unnamed;

import android.util.Log;

/**
 * Debug logging. The forms without arguments mark a trace point and write nothing.
 */
public final class DebugLog {
    /**
     * Tag used only by warning.
     */
    private static final String TAG = "SocialCardMaker";

    private DebugLog() {
    }

    public static void log() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void warning(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
