/*
 * Turns a failed catalog request into either a repeat with a new token or an error display,
 * choosing the branch from the runtime type of the fragment held as owner. The constructor fixes
 * owner and argument, and both are read back with casts when the reply arrives. onErrorResponse
 * first tries retryWithNewToken; only when that declines does it update the owner's views, with
 * message picking the text. Only the background-main, text-theme and pattern-list owners can
 * repeat a request, and each stores the token in its own place.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

/**
 * Volley error listener for the catalog requests of the background, pattern and text-theme
 * screens. A 401 that carries a new session token stores it and repeats the request; any other
 * failure ends the loading state, shows the screen's error state and a short message.
 */
public final class CatalogErrorListener implements Response.ErrorListener {
    /**
     * Held as Object so one listener type serves all five screens; each constructor pairs it with
     * the argument type that the later casts expect.
     */
    public final Object owner;
    /** The request's argument (show-progress flag or page), or null. */
    public final Object argument;

    public CatalogErrorListener(BackgroundMainFragment owner, Boolean showProgress) {
        this.owner = owner;
        this.argument = showProgress;
    }

    public CatalogErrorListener(TextThemeFragment owner, Boolean showProgress) {
        this.owner = owner;
        this.argument = showProgress;
    }

    public CatalogErrorListener(PatternListFragment owner, int page) {
        this.owner = owner;
        // Boxed to Integer here and unboxed again for handleLoadResult and loadPatterns.
        this.argument = page;
    }

    public CatalogErrorListener(BackgroundListFragment owner) {
        this.owner = owner;
        this.argument = null;
    }

    public CatalogErrorListener(PatternMainFragment owner) {
        this.owner = owner;
        this.argument = null;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A repeated request returns at once, so no error view or message is shown for that
        // failure.
        if (error instanceof ApiError && retryWithNewToken((ApiError) error)) return;
        if (owner instanceof BackgroundMainFragment) {
            BackgroundMainFragment fragment = (BackgroundMainFragment) owner;
            // The progress view is hidden before the readiness check, so a detached fragment still
            // stops showing progress.
            if (fragment.progressIndicator != null) fragment.progressIndicator.setVisibility(View.GONE);
            if (fragment.isUiReady()) {
                fragment.showSnackBarWithAnchorView(message(fragment.hostActivity, error, R.string.err_no_internet_categories));
            }
        } else if (owner instanceof TextThemeFragment) {
            TextThemeFragment fragment = (TextThemeFragment) owner;
            if (fragment.progressIndicatorText != null) fragment.progressIndicatorText.setVisibility(View.GONE);
            if (AppUtils2.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                if (fragment.errorView != null && fragment.emptyView != null && fragment.errorProgressBar != null) {
                    // Runs only when all three views exist, since updateErrorView touches each of
                    // them.
                    TextThemeFragment.updateErrorView(fragment);
                }
                fragment.showSnackBarWithAnchorView(message(fragment.activity, error, R.string.err_no_unable_to_connect));
            }
        } else if (owner instanceof PatternListFragment) {
            PatternListFragment fragment = (PatternListFragment) owner;
            if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                // Passing true treats this page as the last one, like a success reply with no next
                // page, so scrolling stops asking for more.
                PatternListFragment.handleLoadResult(fragment, (Integer) argument, true);
                fragment.showSnackBarWithAnchorView(message(fragment.activity, error, R.string.err_no_internet_patterns));
            }
        } else if (owner instanceof BackgroundListFragment) {
            BackgroundListFragment fragment = (BackgroundListFragment) owner;
            if (fragment.progressText != null) fragment.progressText.setVisibility(View.GONE);
            if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                fragment.showErrorView();
                fragment.showSnackBarWithAnchorView(message(fragment.activity, error, R.string.err_no_internet_backgrounds));
            }
        } else if (owner instanceof PatternMainFragment) {
            PatternMainFragment fragment = (PatternMainFragment) owner;
            if (fragment.progressIndicator != null) fragment.progressIndicator.setVisibility(View.GONE);
            if (fragment.isContextReady()) {
                if (fragment.errorView != null && fragment.emptyView != null && fragment.errorProgressBar != null) {
                    fragment.updateErrorState();
                }
                fragment.showSnackBarWithAnchorView(message(fragment.activity, error, R.string.err_no_internet_patterns));
            }
        }
    }

    /**
     * A 401 with a non-empty cause is a refreshed session token: it is stored and the same request
     * is sent again. Returns whether that happened. Token-less (guest) requests are not repeated.
     */
    private boolean retryWithNewToken(ApiError apiError) {
        Integer code = apiError.getCode();
        String cause = apiError.getErrCause();
        // For example, a 401 with an empty cause, or a 500 with any cause, returns false here and
        // the caller goes on to show the error.
        if (code == null || code != 401 || cause == null || cause.isEmpty()) return false;
        if (owner instanceof BackgroundMainFragment) {
            // The token goes to AppStateStore for this owner and to UserSession for text themes,
            // so each screen reads back the store it wrote to.
            AppStateStore.getInstance().setSessionToken(cause);
            ((BackgroundMainFragment) owner).loadCatalogs((Boolean) argument);
            return true;
        }
        if (owner instanceof TextThemeFragment) {
            UserSession.getInstance().setSessionToken(cause);
            ((TextThemeFragment) owner).fetchTextThemes((Boolean) argument);
            return true;
        }
        if (owner instanceof PatternListFragment) {
            AppStateStore.getInstance().setAuthToken(cause);
            ((PatternListFragment) owner).loadPatterns((Integer) argument);
            return true;
        }
        // Background-list and pattern-main owners end here, so their 401 replies show the error
        // state rather than repeating the request.
        return false;
    }

    /** The server's message when it sent one, else the screen's own no-connection text. */
    private static String message(Activity activity, VolleyError error, int fallbackRes) {
        if (error instanceof ApiError) {
            String text = error.getMessage();
            if (text != null && !text.isEmpty()) return text;
        }
        // Without an activity the message is an empty string, and the snack bar is still
        // requested.
        return activity == null ? "" : activity.getString(fallbackRes);
    }
}
