/*
 * Every failed page request ends in one of two ways: a retry with a refreshed session token, or
 * the end of that page's load plus a message. Which path runs depends on which of the three list
 * fragments built the listener. LearnDesignFragment and CategoryImageListFragment store the new
 * token in AppStateStore, while LearnToolsFragment stores it in UserSession.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

/**
 * Volley error listener for one page of the learn-design, learn-tools and category template
 * lists. A 401 carrying a new session token stores it and asks for the same page again; any other
 * failure ends the page load (loading row removed, error view on an empty first page) and shows a
 * short message.
 */
public final class PageErrorListener implements Response.ErrorListener {
    /**
     * Typed as Object so one class can serve three fragments. Each constructor fixes it to one of
     * them, and onErrorResponse picks the branch by instanceof, so an owner of any other type does
     * nothing.
     */
    public final Object owner;
    public final Integer page;

    public PageErrorListener(LearnDesignFragment owner, Integer page) {
        this.owner = owner;
        this.page = page;
    }

    public PageErrorListener(LearnToolsFragment owner, Integer page) {
        this.owner = owner;
        this.page = page;
    }

    public PageErrorListener(CategoryImageListFragment owner, Integer page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null page counts as page 1, so the retry or failure handling then works on page 1.
        int pageNo = page == null ? 1 : page;
        String newToken = null;
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Integer code = apiError.getCode();
            // A refresh needs all of these: an ApiError, code 401 and a non-empty cause. A 401
            // whose cause is null or empty takes the failure path like any other error.
            if (code != null && code == 401 && apiError.getErrCause() != null && !apiError.getErrCause().isEmpty()) {
                newToken = apiError.getErrCause();
            }
        }
        if (owner instanceof LearnDesignFragment) {
            LearnDesignFragment fragment = (LearnDesignFragment) owner;
            // Nothing happens once the activity or fragment is gone, so no token is stored and no
            // retry starts after the screen has closed.
            if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) return;
            if (newToken != null) {
                AppStateStore.getInstance().setAuthToken(newToken);
                fragment.loadPage(pageNo);
                return;
            }
            LearnDesignFragment.handlePageLoaded(fragment, pageNo, false);
            fragment.showMessage(message(fragment.activity, error));
        } else if (owner instanceof LearnToolsFragment) {
            LearnToolsFragment fragment = (LearnToolsFragment) owner;
            if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) return;
            if (newToken != null) {
                // This is the only branch that writes the token to UserSession rather than
                // AppStateStore.
                UserSession.getInstance().setSessionToken(newToken);
                fragment.loadPage(pageNo);
                return;
            }
            LearnToolsFragment.handlePageResult(fragment, pageNo, false);
            fragment.showTip(message(fragment.activity, error));
        } else if (owner instanceof CategoryImageListFragment) {
            CategoryImageListFragment fragment = (CategoryImageListFragment) owner;
            if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) return;
            if (newToken != null) {
                AppStateStore.getInstance().setAuthToken(newToken);
                fragment.loadTemplates(pageNo);
                return;
            }
            CategoryImageListFragment.updateItems(fragment, pageNo, true);
            fragment.showMessage(message(fragment.activity, error));
        }
    }

    /** The server's message when it sent one, else the no-connection text. */
    private static String message(android.content.Context context, VolleyError error) {
        // Only an ApiError's own message is shown. Any other VolleyError, even one with a message,
        // gets the no-connection text.
        if (error instanceof ApiError && error.getMessage() != null && !error.getMessage().isEmpty()) {
            return error.getMessage();
        }
        return context.getString(R.string.err_no_unable_to_connect);
    }
}
