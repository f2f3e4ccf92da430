package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

/**
 * Error side of loading one page of a sticker catalog. A 400 means the session is no longer
 * valid, so a new one is asked for and the page follows it; a 401 carrying a new token stores it
 * and asks for the same page again. Any other failure shows a message and ends the page's loading
 * state (the error view shows when page 1 stays empty).
 */
public final class FetchPageErrorListener implements Response.ErrorListener {
    public final StickerListFragment fragment;
    public final Integer page;
    public final Boolean showProgress;

    public FetchPageErrorListener(StickerListFragment fragment, Integer page, Boolean showProgress) {
        this.fragment = fragment;
        this.page = page;
        this.showProgress = showProgress;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StickerListFragment fragment = this.fragment;
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (fragment.progressIndicator != null) {
            fragment.progressIndicator.setVisibility(View.GONE);
        }
        String message = null;
        if (error instanceof ApiError && ((ApiError) error).getCode() != null) {
            ApiError apiError = (ApiError) error;
            int code = apiError.getCode();
            if (code == 400) {
                fragment.requestPublicPage(page, showProgress);
                return;
            }
            if (code == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    AppStateStore.getInstance().setSessionToken(errCause);
                    fragment.fetchPage(page, showProgress);
                    return;
                }
            }
            message = apiError.getMessage();
        }
        if (message == null || message.isEmpty()) {
            int stringId;
            if (fragment.stickerType == 2) {
                stringId = R.string.err_no_internet_shapes;
            } else if (fragment.stickerType == 3) {
                stringId = R.string.err_no_internet_text_arts;
            } else {
                stringId = R.string.err_no_internet_graphics;
            }
            message = fragment.activity.getResources().getString(stringId);
        }
        fragment.showSnackBarWithAnchorView(message);
        StickerListFragment.finishLoading(fragment, page, true);
    }
}
