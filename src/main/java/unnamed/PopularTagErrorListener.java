package unnamed;

import com.ui.activity.SearchResultActivityTab;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of the popular-tags request of the template search screen. A 401 whose cause carries
 * a new token stores it and asks for the same page again; a 400 goes through the screen's
 * token-less path (type 1, popular tags); any other failure ends the loading state and shows the
 * error view and the message.
 */
public final class PopularTagErrorListener implements Response.ErrorListener {
    public final SearchResultActivityTab screen;
    public final Integer page;
    public final Boolean isRefresh;

    public PopularTagErrorListener(SearchResultActivityTab screen, Integer page, Boolean isRefresh) {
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
                AppStateStore.getInstance().setUserSignInToken(cause);
                activity.loadPopularTags(page, isRefresh);
                return;
            }
            if (code != null && code == 400) {
                activity.requestSearchFallback(1, page, isRefresh);
                return;
            }
        }
        SwipeRefreshLayout refresh = activity.tagSwipeRefresh;
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        activity.hidePopularTagLoading();
        activity.removePopularLoadingFooter();
        activity.showPopularTagError();
        activity.showErrorToast(AppUtils3.getErrorMessage(error));
    }
}
