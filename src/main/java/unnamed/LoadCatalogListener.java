package unnamed;

import android.view.View;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bg.socialcardmaker.R;

/**
 * Error side of loading the sticker catalogs. A 401 carrying a new session token stores it and
 * loads again; any other failure hides the progress text and shows the error view with a
 * message.
 */
public final class LoadCatalogListener implements Response.ErrorListener {

    public final StickerMainFragment fragment;
    public final Boolean show;

    public LoadCatalogListener(StickerMainFragment fragment, Boolean show) {
        this.fragment = fragment;
        this.show = show;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError && ((ApiError) error).getCode() != null
                && ((ApiError) error).getCode() == 401) {
            String errCause = ((ApiError) error).getErrCause();
            if (errCause != null && !errCause.isEmpty()) {
                AppStateStore.getInstance().setAuthToken(errCause);
                fragment.loadCatalog(show);
                return;
            }
        }
        if (fragment.progressIndicatorText != null) {
            fragment.progressIndicatorText.setVisibility(View.GONE);
        }
        StickerMainFragment.showErrorView(fragment);
        String message = error instanceof NoConnectionError
                ? fragment.activity.getString(R.string.err_no_internet_tag)
                : (error.getMessage() != null ? error.getMessage() : fragment.activity.getString(R.string.err_please_try_again));
        fragment.showSnackBarWithAnchorView(message);
    }
}
