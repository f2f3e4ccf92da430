package unnamed;

import android.os.Trace;

/**
 * Async sections pair begin and end by both name and cookie, so both must match.
 */
public abstract class TraceUtils {
    public static void beginAsyncSection(int i, String str) {
        Trace.beginAsyncSection(str, i);
    }

    public static void endAsyncSection(int i, String str) {
        Trace.endAsyncSection(str, i);
    }

    public static boolean isTracing() {
        return Trace.isEnabled();
    }
}
