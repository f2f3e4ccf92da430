/*
 * Volley error handler for a FontSearchFragment tag request, identified by requestId and a refresh
 * flag. Nothing happens unless the fragment's activity is valid and the fragment is added. A 401
 * ApiError stores a non-empty cause as the auth token and reloads the tags, and it ends there in
 * every case. Every other error shows a snackbar message when the base activity can supply
 * resources, updates the tag empty state and calls _access$4700 with true.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RetryErrorListener
        implements Response.ErrorListener {
    public final FontSearchFragment fragment;
    public final int requestId;
    public final boolean refresh;


    public RetryErrorListener(FontSearchFragment fragment, int requestId, boolean refresh) {
        this.fragment = fragment;
        this.requestId = requestId;
        this.refresh = refresh;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        FontSearchFragment fragment = this.fragment;
        if (ActivityUtils.isValidActivity(fragment.activity) && fragment.isAdded()) {
            int requestId = this.requestId;

            if(error instanceof ApiError) {
                ApiError apiError = (ApiError)error;
                FontSearchFragment.access$1800();
                apiError.getCode();
                int code = apiError.getCode();
                boolean refresh = this.refresh;
                // Example: 400 calls retryRequest(1, requestId, refresh) and then goes on to the
                // message steps; 401 returns here even with an empty cause, showing nothing; other
                // codes go straight to the message steps.
                switch(code) {
                    case 400:
                        fragment.retryRequest(1, requestId, refresh);
                        break;
                    case 401:
                        String errCause = apiError.getErrCause();
                        if(errCause != null && !errCause.isEmpty()) {
                            ObFontConfigManager.getInstance().authToken = errCause;
                            fragment.loadTags(requestId, refresh);
                        }

                        return;
                    default:
                        break;
                }

                // The snackbar needs a valid base activity with resources; without them the
                // message is skipped but the empty-state steps still run.
                if (ActivityUtils.isValidActivity(fragment.baseActivity) && fragment.isAdded()
                        && fragment.baseActivity.getResources() != null) {
                    fragment.showSnackBarWithAnchorView(apiError.getMessage());
                }

                fragment.updateTagEmptyState();
                FontSearchFragment._access$4700(fragment, requestId, true);
            } else {
                Activity activity = fragment.activity;
                // Non-API errors take their text from AppUtils3.getErrorMessage instead of the
                // error's own message.
                String message = AppUtils3.getErrorMessage(error);
                FontSearchFragment.access$1800();
                if (ActivityUtils.isValidActivity(fragment.baseActivity) && fragment.isAdded()
                        && fragment.baseActivity.getResources() != null) {
                    fragment.showSnackBarWithAnchorView(message);
                }

                fragment.updateTagEmptyState();
                FontSearchFragment._access$4700(fragment, requestId, true);
            }
        }

    }

}
