package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

/**
 * Error side of the guest login that the text-effect list sends before loading a page without a
 * session. The page cannot be loaded: the progress text goes, the user is told, and the page's
 * load is finished so the list shows its error state and asks for no more pages.
 */
public final class ErrorCallbackHub implements Response.ErrorListener {
    public final TextEffectListFragment fragment;
    public final int page;

    public ErrorCallbackHub(TextEffectListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextEffectListFragment f = this.fragment;
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(View.GONE);
        }
        if (!AppUtils2.isContextAlive(f.activity) || !f.isAdded()) {
            return;
        }
        String message = error instanceof ApiError ? error.getMessage() : null;
        f.showSnackbar(message != null && !message.isEmpty() ? message : f.getString(R.string.err_no_internet_themes));
        TextEffectListFragment.onPageLoadFinished(f, page, true);
    }
}
