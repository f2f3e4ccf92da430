package unnamed;

import android.util.Log;

/**
 * Debug logging for the social login web flows: a label followed by a value, under a tag.
 */
public final class LogHelper {
    private LogHelper() {
    }

    /** Logs label and value joined as one message. */
    public static void logConcat(String label, String value, String tag) {
        Log.d(tag, label + value);
    }

    /** Logs label and value; a null value is logged as "null". */
    public static void logValue(String label, String value, String tag) {
        Log.d(tag, label + (value == null ? "null" : value));
    }
}
