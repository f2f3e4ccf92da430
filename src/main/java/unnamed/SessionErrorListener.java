package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of the session call of the text-theme screen: without a session nothing can load, so
 * the wait dialog closes and the error view shows (when no catalog is listed yet).
 */
public final class SessionErrorListener implements Response.ErrorListener {

    public final TextThemeFragment fragment;

    public SessionErrorListener(TextThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils2.isActivityAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        fragment.hideProgressBarDialog();
        TextThemeFragment.updateErrorView(fragment);
    }
}
