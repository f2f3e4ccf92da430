/*
 * Routes a failed Volley request back to the screen that made it, chosen by the runtime type of
 * screen, and ends in one of three outcomes. It retries with a token taken from the error, falls
 * back to the screen's own recovery path, or shows the failure. Each handler checks that its
 * activity is still alive and, for fragments, attached. A late error on a closed screen therefore
 * clears at most the create tab's pending flag.
 */
package unnamed;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;
import com.ui.activity.EditActivityTab;

/**
 * Handles a failed template request: the template load of the edit screen, the template list of
 * the create tab, or the template search. A 401 whose cause carries a new token stores it and
 * sends the request again; a 400 takes the screen's token-less path (which fetches a token
 * first); any other failure ends the loading state and tells the user.
 */
public final class TemplateErrorListener implements Response.ErrorListener {
    /**
     * Its class decides which handler runs; a screen of any other class is ignored.
     */
    public final Object screen;
    /** The template id (edit screen) or the page asked for. */
    public final Integer page;
    public final Boolean isRefresh;
    /** The searched text (template search only). */
    public final String query;

    public TemplateErrorListener(EditActivityTab activity, int jsonId) {
        this(activity, jsonId, Boolean.FALSE, null);
    }

    public TemplateErrorListener(HomeCreateFragment fragment, int page) {
        this(fragment, page, Boolean.FALSE, null);
    }

    public TemplateErrorListener(StickerSearchFragment2 fragment, Integer page, Boolean isRefresh, String query) {
        // The cast selects the private Object constructor; without it, this call would name this
        // same constructor again.
        this((Object) fragment, page, isRefresh, query);
    }

    private TemplateErrorListener(Object screen, Integer page, Boolean isRefresh, String query) {
        this.screen = screen;
        this.page = page;
        this.isRefresh = isRefresh;
        this.query = query;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (screen instanceof EditActivityTab) {
            onEditScreenError((EditActivityTab) screen, error);
        } else if (screen instanceof HomeCreateFragment) {
            onCreateTabError((HomeCreateFragment) screen, error);
        } else if (screen instanceof StickerSearchFragment2) {
            onSearchError((StickerSearchFragment2) screen, error);
        }
    }

    private void onEditScreenError(EditActivityTab activity, VolleyError error) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        // Cleared before the code checks, so the screen may fetch again whichever branch follows,
        // including the retries below.
        activity.isFetching = false;
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Integer code = apiError.getCode();
            // A 401 without cause text is treated like any other failure and falls through to the
            // error dialog.
            if (code != null && code == 401 && hasText(apiError.getErrCause())) {
                // The edit screen stores the new token as the session token, while the other two
                // screens store it as the auth token.
                AppStateStore.getInstance().setSessionToken(apiError.getErrCause());
                activity.loadTemplateWithAuth(page);
                return;
            }
            if (code != null && code == 400) {
                activity.loadTemplateWithoutAuth(page);
                return;
            }
        }
        activity.showFailedState();
        activity.showErrorDialog(activity.getString(R.string.app_name), AppUtils3.getErrorMessage(error));
    }

    private void onCreateTabError(HomeCreateFragment fragment, VolleyError error) {
        // Cleared even when the fragment is gone, so the flag never stays set after a failed load.
        fragment.pendingTemplateLoad = false;
        if (!AppUtils2.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Integer code = apiError.getCode();
            // Unlike the other screens, a 400 here has no special path and is reported as an
            // error.
            if (code != null && code == 401 && hasText(apiError.getErrCause())) {
                AppStateStore.getInstance().setAuthToken(apiError.getErrCause());
                fragment.fetchTemplates(page);
                return;
            }
        }
        // A lost connection gets the fixed no-internet string; other errors use the text taken
        // from the error.
        String message = error instanceof NoConnectionError
                ? fragment.activity.getString(R.string.err_no_internet_tag)
                : AppUtils3.getErrorMessage(error);
        HomeCreateFragment.openTemplateTab(fragment, message);
        HomeCreateFragment.refreshCategoryAdapter(fragment);
    }

    private void onSearchError(StickerSearchFragment2 fragment, VolleyError error) {
        if (!AppUtils2.isActivityAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Integer code = apiError.getCode();
            if (code != null && code == 401 && hasText(apiError.getErrCause())) {
                AppStateStore.getInstance().setAuthToken(apiError.getErrCause());
                fragment.requestTemplates(page, isRefresh, query);
                return;
            }
            if (code != null && code == 400) {
                // The page, refresh flag and query of the failed request are handed on unchanged,
                // together with the literal 1.
                fragment.requestPopularTags(1, page, isRefresh, query);
                return;
            }
        }
        // The refresh and the loading row are stopped before the empty state is updated and the
        // message shown.
        fragment.stopRefreshOnTemplates();
        fragment.removeTemplateLoadingItem();
        fragment.updateEmptyState();
        fragment.showErrorSnackBar(AppUtils3.getErrorMessage(error));
    }

    /**
     * Both null and "" count as no token, so only a non-empty cause triggers a retry.
     */
    private static boolean hasText(String value) {
        return value != null && !value.isEmpty();
    }
}
