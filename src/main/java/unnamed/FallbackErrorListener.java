package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;
import com.ui.activity.SearchResultActivityTab;

/**
 * Failure of the guest-session request a screen sends when it has no token (see
 * FallbackSuccessListener and SearchResponseListener4): the screen stops loading, shows its
 * error state and the message. For the search screen, mode is 1 popular tags, 2 search results,
 * 3 suggested tags.
 */
public final class FallbackErrorListener implements Response.ErrorListener {
    public final Object screen;
    public final int mode;
    public final int page;

    public FallbackErrorListener(SearchResultActivityTab screen, int mode, int page) {
        this.screen = screen;
        this.mode = mode;
        this.page = page;
    }

    public FallbackErrorListener(LearnDesignFragment screen, int page) {
        this.screen = screen;
        this.mode = 0;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils3.logError(error);
        if (screen instanceof SearchResultActivityTab) {
            onSearchScreenError((SearchResultActivityTab) screen, error);
        } else if (screen instanceof LearnDesignFragment) {
            LearnDesignFragment fragment = (LearnDesignFragment) screen;
            if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
                return;
            }
            fragment.hideLoadingIndicator();
            fragment.removeLoadingFooter();
            fragment.showErrorOrEmpty();
            fragment.showMessage(message(fragment.activity, error));
        }
    }

    private void onSearchScreenError(SearchResultActivityTab activity, VolleyError error) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        if (mode == 1) {
            SwipeRefreshLayout refresh = activity.tagSwipeRefresh;
            if (refresh != null) {
                refresh.setRefreshing(false);
            }
            activity.showPopularTagError();
        } else if (mode == 2) {
            SwipeRefreshLayout refresh = activity.searchSwipeRefresh;
            if (refresh != null) {
                refresh.setRefreshing(false);
            }
            activity.hideSearchLoading();
            activity.removeLoadingFooter();
            activity.updateErrorVisibility();
        } else if (mode == 3) {
            // Suggested tags only hide their loading indicator, as with no token.
            activity.setSearchLoadingVisible(false);
            return;
        }
        activity.showErrorToast(message(activity, error));
    }

    /** The server's message when it sent one, else the no-connection text. */
    private static String message(android.content.Context context, VolleyError error) {
        if (error instanceof ApiError && error.getMessage() != null && !error.getMessage().isEmpty()) {
            return error.getMessage();
        }
        return context.getString(R.string.err_no_unable_to_connect);
    }
}
