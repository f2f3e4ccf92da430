package unnamed;

import com.ui.activity.SearchResultActivityTab;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of the popular-tags request of the template search screen, or (fragment constructors)
 * of the guest-session request the sticker search pages send when they have no token: the
 * fragment ends its loading state and shows its error view (first page) or message.
 * For the template search screen: A 401 whose cause carries
 * a new token stores it and asks for the same page again; a 400 goes through the screen's
 * token-less path (type 1, popular tags); any other failure ends the loading state and shows the
 * error view and the message.
 */
public final class PopularTagErrorListener implements Response.ErrorListener {
    public final SearchResultActivityTab screen;
    public final Integer page;
    public final Boolean isRefresh;
    /** The sticker search page of the fragment constructors (else null). */
    public final Object fragment;
    /** Fragment constructors: who asked for the session (0 page load, 1 search). */
    public final int caller;

    public PopularTagErrorListener(SearchResultActivityTab screen, Integer page, Boolean isRefresh) {
        this.screen = screen;
        this.page = page;
        this.isRefresh = isRefresh;
        this.fragment = null;
        this.caller = 0;
    }

    public PopularTagErrorListener(StickerSearchFragment fragment, int caller, int page) {
        this((Object) fragment, caller, page);
    }

    public PopularTagErrorListener(StickerSearchFragment2 fragment, int caller, int page) {
        this((Object) fragment, caller, page);
    }

    private PopularTagErrorListener(Object fragment, int caller, int page) {
        this.screen = null;
        this.page = page;
        this.isRefresh = Boolean.FALSE;
        this.fragment = fragment;
        this.caller = caller;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment instanceof StickerSearchFragment) {
            StickerSearchFragment search = (StickerSearchFragment) fragment;
            if (!AppUtils2.isContextAlive(search.activity) || !search.isAdded()) {
                return;
            }
            search.hideStickerLoading();
            search.hideTagLoading();
            if (search.stickerItems.isEmpty()) {
                search.showErrorView();
            }
            search.showErrorMessage(AppUtils3.getErrorMessage(error));
            return;
        }
        if (fragment instanceof StickerSearchFragment2) {
            StickerSearchFragment2 search = (StickerSearchFragment2) fragment;
            if (search.activity == null || !search.isAdded()) {
                return;
            }
            search.hideProgress();
            search.stopRefreshOnTags();
            search.removeStickerLoadingItem();
            if (page == null || page <= 1) {
                search.showErrorView();
            } else {
                search.showErrorSnackBar(AppUtils3.getErrorMessage(error));
            }
            return;
        }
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
