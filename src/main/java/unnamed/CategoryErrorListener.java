/*
 * Handles a failed font-catalog request for one page of a FontSearchFragment. First it marks the
 * download as failed. An HTTP 401 carrying a non-empty cause stores that cause as the new auth
 * token and refetches the same page. Any other failure updates the empty state and shows the error
 * in a snackbar.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CategoryErrorListener implements Response.ErrorListener {

    public final FontSearchFragment myFragment;
    public final int page;

    public CategoryErrorListener(FontSearchFragment fragment, int page) {
        myFragment = fragment;
        this.page = page;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String errorMessage;
        Logger3.error(FontSearchFragment.getLogTag(), "Response:" + error.getMessage());

        FontSearchFragment fragment = myFragment;
        // Errors that arrive after the fragment is detached or its activity is gone are only
        // logged.
        if (ActivityUtils.isAlive(fragment.activity) && fragment.isAdded()) {
            fragment.onDownloadFailed(true);
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                Logger3.error(FontSearchFragment.getLogTag(), "Status Code: " + apiError.getCode());
                int code = apiError.getCode();

                switch (code) {
                    // A 400 starts a retry but then breaks out of the switch, so the empty-state
                    // update and snackbar below still run.
                    case 400:
                        fragment.retryRequest(2, page, true);
                        break;
                    // A 401 returns in every case, so it never shows a snackbar. A missing or
                    // empty cause leaves the request unretried.
                    case 401:
                        String errCause = apiError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            ObFontConfigManager.getInstance().authToken = errCause;
                            fragment.downloadFontFamily(page);
                        }
                        return;
                }

                Logger3.error(FontSearchFragment.getLogTag(),
                        "getAllBgImageRequest Response:" + apiError.getMessage());
                fragment.updateCatalogEmptyState();
                if (ActivityUtils.isAlive(fragment.baseActivity) && fragment.isAdded() && fragment.baseActivity.getResources() != null) {
                    fragment.showSnackBarWithAnchorView(apiError.getMessage());
                }
            } else {
                Activity activity = fragment.activity;
                // Errors that are not ApiError are turned into readable text before being shown.
                errorMessage = AppUtils3.getErrorMessage(error);
                fragment.updateCatalogEmptyState();
                if (ActivityUtils.isAlive(fragment.baseActivity) && fragment.isAdded() && fragment.baseActivity.getResources() != null) {
                    fragment.showSnackBarWithAnchorView(errorMessage);
                }
            }
        }
    }
}
