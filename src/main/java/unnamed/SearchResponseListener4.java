/*
 * Volley response handler for a session login made before a search screen request. It retries the
 * request named by mode once a session token arrives, and shows the failed state otherwise.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.ui.activity.SearchResultActivityTab;

public final class SearchResponseListener4 implements Response.Listener {
    /**
     * Responses that arrive after the activity is gone are dropped by the liveness check in
     * onResponse.
     */
    public final SearchResultActivityTab activity;
    /**
     * 1 is popular tags, 2 is search results and 3 is suggested tags; any other value does
     * nothing.
     */
    public final int mode;
    public final int page;
    public final Boolean refresh;

    public SearchResponseListener4(SearchResultActivityTab activity, int mode, int page, Boolean refresh) {
        this.activity = activity;
        this.mode = mode;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(Object response) {
        LoginResponse loginResponse = (LoginResponse) response;
        SearchResultActivityTab searchResultActivityTab = this.activity;
        if (AppUtils2.isActivityAlive(searchResultActivityTab)) {
            // A null response, a null inner response or a null token all count as failure.
            String sessionToken = (loginResponse == null || loginResponse.getResponse() == null || loginResponse.getResponse().getSessionToken() == null) ? null : loginResponse.getResponse().getSessionToken();
            int i = this.mode;
            if (sessionToken != null) {
                // The session is stored before the retry, so the repeated request can use the new
                // token.
                ListUtils.storeSession(loginResponse, AppStateStore.getInstance());
                Boolean bool = this.refresh;
                int page = this.page;
                if (i == 1) {
                    searchResultActivityTab.loadPopularTags(page, bool);
                    return;
                } else if (i == 2) {
                    searchResultActivityTab.loadSearchResults(page, bool);
                    return;
                } else if (i != 3) {
                    return;
                } else {
                    searchResultActivityTab.loadSuggestedTags(page, bool);
                    return;
                }
            }
            // On failure, mode 1 and mode 2 each stop their own swipe spinner before showing an
            // error. Mode 3 only hides its loading indicator.
            if (i == 1) {
                SwipeRefreshLayout swipeRefreshLayout = searchResultActivityTab.tagSwipeRefresh;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                searchResultActivityTab.showPopularTagError();
            } else if (i == 2) {
                SwipeRefreshLayout swipeRefreshLayout2 = searchResultActivityTab.searchSwipeRefresh;
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setRefreshing(false);
                }
                searchResultActivityTab.updateErrorVisibility();
            } else if (i == 3) {
                searchResultActivityTab.setSearchLoadingVisible(false);
            }
        }
    }
}
