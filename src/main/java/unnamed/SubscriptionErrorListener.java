/*
 * Handles a failed Volley request made for a PatternMainFragment. While the fragment's context is
 * ready, an ApiError is handled by status code. Status 400 reloads catalogs and shows the error
 * state, and 401 stores the error's cause text as the session token and calls fetchPatterns again
 * with the same retry value. Any other code shows the error state, and a non-ApiError error is
 * logged and shows the error state plus a no-internet snackbar.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

public final class SubscriptionErrorListener implements Response.ErrorListener {
    public final PatternMainFragment owner;
    public final Boolean retry;

    public SubscriptionErrorListener(PatternMainFragment owner, Boolean retry) {
        this.owner = owner;
        this.retry = retry;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        if (owner.isContextReady()) {
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                int errorCode = ListUtils.getStatusCode(apiError);
                switch (errorCode) {
                    case 400: {
                        PatternMainFragment owner = this.owner;
                        owner.fetchCatalogs();
                        apiError.getMessage();
                        owner.updateErrorState();
                        break;
                    }
                    case 401: {
                        PatternMainFragment owner = this.owner;
                        String cause = apiError.getErrCause();
                        // A 401 without cause text changes nothing except hiding the progress
                        // indicator.
                        if (cause != null && !cause.isEmpty()) {
                            AppStateStore.getInstance().setSessionToken(cause);
                            owner.fetchPatterns(retry);
                        }
                        break;
                    }
                    default:
                        apiError.getMessage();
                        PatternMainFragment owner = this.owner;
                        owner.updateErrorState();
                }
            } else {
                AppUtils3.logError(volleyError);
                PatternMainFragment owner = this.owner;
                owner.updateErrorState();
                String errorMessage = owner.activity.getResources().getString(R.string.err_no_internet_patterns);
                owner.showSnackBarWithAnchorView(errorMessage);
            }
        }
        // The progress indicator is hidden after every error, even when the context is not ready.
        View progressView = owner.progressIndicator;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
