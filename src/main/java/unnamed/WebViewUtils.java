/*
 * Static wrappers over Android WebView and TracingController calls; most pass their arguments
 * straight to the platform and return its result.
 */
package unnamed;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;

public abstract class WebViewUtils {
    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

    /**
     * Sets the suffix for the WebView data directory, which Android requires before any WebView is
     * created in the process.
     */
    public static void setDataDirectorySuffix(String str) {
        WebView.setDataDirectorySuffix(str);
    }

    public static void startTracing(TracingController tracingController, TracingOptions tracingOptions) {
        ApiCompat.createTracingBuilder();
        throw null;
    }

    public static boolean stopTracing(TracingController tracingController, OutputStream outputStream, Executor executor) {
        // Trace data is written to outputStream through the executor, and the platform's boolean
        // result is returned unchanged.
        return tracingController.stop(outputStream, executor);
    }
}
