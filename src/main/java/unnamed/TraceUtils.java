/*
 * Static wrappers over android.os.Trace for async sections and for checking whether tracing is on.
 * A begin and its end match on the same name and cookie.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceUtils {
    public static void beginAsyncSection(int cookie, String methodName) {
        Trace.beginAsyncSection(methodName, cookie);
    }

    public static void endAsyncSection(int cookie, String methodName) {
        Trace.endAsyncSection(methodName, cookie);
    }

    public static boolean isTracing() {
        return Trace.isEnabled();
    }
}
