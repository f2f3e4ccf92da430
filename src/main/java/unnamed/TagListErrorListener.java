package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of FontSearchFragment.loadTags. A 401 with a new token in its cause stores the token and
 * loads the page again; a 400 asks for a new token (retryRequest type 1). Anything else stops the
 * loading rows, shows the message and the tag list's empty state.
 */
public final class TagListErrorListener implements Response.ErrorListener {
    public final FontSearchFragment fragment;
    public final int page;
    public final boolean errorMsg;

    public TagListErrorListener(FontSearchFragment fragment, int page, boolean errorMsg) {
        this.fragment = fragment;
        this.page = page;
        this.errorMsg = errorMsg;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        FontSearchFragment fragment = this.fragment;
        if (!ActivityUtils.isValidActivity(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        fragment.removeTagLoadingIndicator();
        fragment.removeTagPageIndicator();
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Integer code = apiError.getCode();
            if (code != null && code == 401) {
                String cause = apiError.getErrCause();
                if (cause != null && !cause.isEmpty()) {
                    ObFontConfigManager.getInstance().authToken = cause;
                    fragment.loadTags(page, errorMsg);
                    return;
                }
            } else if (code != null && code == 400) {
                fragment.retryRequest(1, page, errorMsg);
                return;
            }
        }
        if (fragment.adapter != null) {
            fragment.adapter.isLoading = Boolean.FALSE;
        }
        if (ActivityUtils.isValidActivity(fragment.baseActivity) && fragment.baseActivity.getResources() != null) {
            fragment.showSnackBarWithAnchorView(AppUtils3.getErrorMessage(error));
        }
        fragment.updateTagEmptyState();
    }
}
