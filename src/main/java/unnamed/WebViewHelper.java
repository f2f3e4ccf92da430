package unnamed;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

/**
 * Ends a web sign-in session: clears the WebView cookies and stored web data, so the next
 * sign-in page starts signed out.
 */
public final class WebViewHelper {
    private WebViewHelper() {
    }

    public static void clearSession(Context context) {
        CookieManager cookies = CookieManager.getInstance();
        cookies.removeAllCookies(null);
        cookies.flush();
        WebStorage.getInstance().deleteAllData();
    }
}
