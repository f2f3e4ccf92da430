/*
 * Static helpers that read a WebResourceRequest's URL and whether it targets the main frame.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebResourceRequest;

public abstract class WebRequestUtils {

    public static Uri getUrl(WebResourceRequest request) {
        return request.getUrl();
    }
    public static boolean isMainFrame(WebResourceRequest request) {
        return request.isForMainFrame();
    }
}
