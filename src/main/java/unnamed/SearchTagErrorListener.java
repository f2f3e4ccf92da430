package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of {@link SearchFragment#requestPopularTags}. A 401 whose cause carries a new token
 * stores it and asks for the same page again; a 400 goes through login (type 0, popular tags) and
 * retries; any other failure ends the refresh, removes the loading row and shows the tags or the
 * error view, with the message.
 */
public final class SearchTagErrorListener implements Response.ErrorListener {
    public final SearchFragment fragment;
    public final Integer page;
    public final Boolean forceRefresh;

    public SearchTagErrorListener(SearchFragment fragment, Integer page, Boolean forceRefresh) {
        this.fragment = fragment;
        this.page = page;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SearchFragment fragment = this.fragment;
        if (!fragment.isActivityReady()) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Integer code = apiError.getCode();
            String cause = apiError.getErrCause();
            if (code != null && code == 401 && cause != null && !cause.isEmpty()) {
                AppStateStore.getInstance().setAuthToken(cause);
                fragment.requestPopularTags(page, forceRefresh);
                return;
            }
            if (code != null && code == 400) {
                fragment.requestLogin(0, page != null ? page : 1, forceRefresh, "");
                return;
            }
        }
        fragment.stopTagRefresh();
        fragment.removeTagLoadingFooter();
        fragment.showPopularTagsOrError();
        fragment.showSnackBarMessage(AppUtils3.getErrorMessage(error));
    }
}
