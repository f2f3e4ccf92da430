package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

/**
 * Error side of the guest login the background screen sends when it has no session: the catalogs
 * cannot be loaded, so the progress text goes, the error view (tap to retry) shows and the user
 * gets the server's message or the no-connection text.
 */
public final class UnauthCatalogErrorListener implements Response.ErrorListener {
    public final BackgroundMainFragment fragment;

    public UnauthCatalogErrorListener(BackgroundMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BackgroundMainFragment f = this.fragment;
        if (f.progressIndicator != null) {
            f.progressIndicator.setVisibility(View.GONE);
        }
        if (!f.isUiReady()) {
            return;
        }
        if (f.errorView != null) {
            f.errorView.setVisibility(View.VISIBLE);
        }
        if (f.errorProgressBar != null) {
            f.errorProgressBar.setVisibility(View.INVISIBLE);
        }
        if (f.emptyView != null) {
            f.emptyView.setVisibility(View.GONE);
        }
        String message = error instanceof ApiError ? error.getMessage() : null;
        f.showSnackBarWithAnchorView(message != null && !message.isEmpty()
                ? message : f.hostActivity.getString(R.string.err_no_internet_categories));
    }
}
