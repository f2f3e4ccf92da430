/*
 * Keeps the screen together with the page, refresh flag and tag of the request that failed, so a
 * retry can repeat that request. onErrorResponse logs the error, then picks a branch by the
 * screen's runtime type. Each branch returns early when its screen is gone, retries on a 401 whose
 * cause has text, takes a fallback request on a 400, and otherwise clears the loading state and
 * reports the error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.SearchResultActivityTab;

/**
 * Handles a failed search request, of the template search screen or the sticker search. A 401
 * whose cause carries a new token stores it and sends the same page again; a 400 goes through the
 * screen's token-less path again; any other failure ends the loading state and shows the message
 * (and the error view when nothing is listed).
 */
public final class SearchErrorListener implements Response.ErrorListener {
    public final Object screen;
    public final Integer page;
    public final Boolean isRefresh;
    /** The searched tag (sticker search only). */
    public final String tag;

    public SearchErrorListener(SearchResultActivityTab screen, Integer page, Boolean isRefresh) {
        this(screen, page, isRefresh, null);
    }

    public SearchErrorListener(StickerSearchFragment screen, Integer page, Boolean isRefresh, String tag) {
        this((Object) screen, page, isRefresh, tag);
    }

    /**
     * Private, so screen can only be one of the two types the public constructors accept, the two
     * that onErrorResponse dispatches on.
     */
    private SearchErrorListener(Object screen, Integer page, Boolean isRefresh, String tag) {
        this.screen = screen;
        this.page = page;
        this.isRefresh = isRefresh;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils3.logError(error);
        if (screen instanceof SearchResultActivityTab) {
            onSearchScreenError((SearchResultActivityTab) screen, error);
        } else if (screen instanceof StickerSearchFragment) {
            onStickerSearchError((StickerSearchFragment) screen, error);
        }
    }

    private void onSearchScreenError(SearchResultActivityTab activity, VolleyError error) {
        // A finished activity gets neither a retry nor any UI change.
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Integer code = apiError.getCode();
            // A 401 without a cause falls through to the error display; with one, the same page
            // and refresh flag repeat the failed request.
            if (code != null && code == 401 && hasText(apiError.getErrCause())) {
                AppStateStore.getInstance().setAuthToken(apiError.getErrCause());
                activity.loadSearchResults(page, isRefresh);
                return;
            }
            if (code != null && code == 400) {
                activity.requestSearchFallback(2, page, isRefresh);
                return;
            }
        }
        // Reached for errors that are not ApiError, such as a lost connection, and for API codes
        // other than 400 and 401.
        activity.hideSearchLoading();
        activity.removeLoadingFooter();
        activity.updateErrorVisibility();
        activity.showErrorToast(AppUtils3.getErrorMessage(error));
    }

    private void onStickerSearchError(StickerSearchFragment fragment, VolleyError error) {
        // Both checks are needed, since a fragment can be detached while its activity is still
        // alive.
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Integer code = apiError.getCode();
            if (code != null && code == 401 && hasText(apiError.getErrCause())) {
                AppStateStore.getInstance().setAuthToken(apiError.getErrCause());
                fragment.searchStickers(page, isRefresh, tag);
                return;
            }
            if (code != null && code == 400) {
                fragment.requestPopularTags(1, page, isRefresh, tag);
                return;
            }
        }
        fragment.hideStickerLoading();
        // The error view only replaces an empty list; when stickers are already shown, for example
        // after a later page failed, only the message appears.
        if (fragment.stickerItems.isEmpty()) {
            fragment.showErrorView();
        }
        fragment.showErrorMessage(AppUtils3.getErrorMessage(error));
    }

    private static boolean hasText(String value) {
        return value != null && !value.isEmpty();
    }
}
