package unnamed;

import com.ui.activity.SearchResultActivityTab;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of the suggested-tags request of the template search screen. A 401 whose cause carries
 * a new token stores it and asks again; a 400 goes through the screen's token-less path (type 3,
 * suggested tags); any other failure only hides the suggestion loading indicator, since
 * suggestions are optional.
 */
public final class TagErrorListener implements Response.ErrorListener {
    public final SearchResultActivityTab screen;
    public final Integer page;
    public final Boolean isRefresh;

    public TagErrorListener(SearchResultActivityTab screen, Integer page, Boolean isRefresh) {
        this.screen = screen;
        this.page = page;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SearchResultActivityTab activity = screen;
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Integer code = apiError.getCode();
            String cause = apiError.getErrCause();
            if (code != null && code == 401 && cause != null && !cause.isEmpty()) {
                AppStateStore.getInstance().setAuthToken(cause);
                activity.loadSuggestedTags(page, isRefresh);
                return;
            }
            if (code != null && code == 400) {
                activity.requestSearchFallback(3, page, isRefresh);
                return;
            }
        }
        activity.setSearchLoadingVisible(false);
    }
}
