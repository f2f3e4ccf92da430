package unnamed;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bg.socialcardmaker.R;

/**
 * Error side of loading one page of sticker search results. A 401 carrying a new session token
 * stores it and loads the page again; any other failure ends the loading state, drops the
 * loading row and shows a message (and the error view when nothing is listed).
 */
public final class StickerPageErrorListener implements Response.ErrorListener {

    public final StickerSearchFragment fragment;
    public final Integer page;
    public final Boolean isRefresh;

    public StickerPageErrorListener(StickerSearchFragment fragment, Integer page, Boolean isRefresh) {
        this.fragment = fragment;
        this.page = page;
        this.isRefresh = isRefresh;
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
                fragment.loadStickerPage(page, isRefresh);
                return;
            }
        }
        fragment.hideStickerLoading();
        fragment.removeStickerLoader();
        if (fragment.stickerItems.isEmpty()) {
            fragment.showErrorView();
        }
        String message = error instanceof NoConnectionError
                ? fragment.activity.getString(R.string.err_no_internet_tag)
                : (error.getMessage() != null ? error.getMessage() : fragment.activity.getString(R.string.err_please_try_again));
        fragment.showErrorMessage(message);
    }
}
