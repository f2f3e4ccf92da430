package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of the session call the blog screen makes when it has no token: without a session
 * nothing can be loaded, so the progress dialog closes and the error view shows.
 */
public final class FreeTrialLoginErrorListener implements Response.ErrorListener {
    public final BlogContentFragment fragment;

    public FreeTrialLoginErrorListener(BlogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils2.isContextAlive(fragment.baseActivity) || !fragment.isAdded()) {
            return;
        }
        fragment.hideProgressBarDialog();
        BlogContentFragment.updateErrorView(fragment);
    }
}
