/*
 * Handles a failed channel request from Volley. It first clears the repository's shared in-flight
 * flag. Then, if a progress listener is attached, it turns the error into a status code for
 * showResult. Codes 400 and 404, and 401 without a cause, show the API error screen while the
 * activity is alive. A 401 with a cause stores that cause as the sign-in token and re-sends the
 * channel request. A 201 passes its message on, a NoConnectionError reports -99, and any error
 * left unhandled reports -26.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ApiErrorListener3 implements Response.ErrorListener {
    public final Activity activity;
    public final ChannelPostRepository owner;
    public final ChannelRequest3 callback;

    public ApiErrorListener3(ChannelPostRepository channelPostRepository, Activity activity, ChannelRequest3 channelRequest3) {
        owner = channelPostRepository;
        this.activity = activity;
        callback = channelRequest3;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        // Cleared before anything else so a later request can start; the 401 retry branch sets it
        // back to true.
        ChannelPostRepository.isRequestInFlight = false;
        // With no listener attached nothing is reported, but the flag above has still been
        // cleared.
        if (owner.listener != null) {
            // true while no handled status code has reported the error yet
            boolean unhandled = true;
            Integer num = null;
            // Only an ApiError carries a status code; any other Volley error leaves num null and
            // reaches the connection or generic branch below.
            ApiError apiError = volleyError instanceof ApiError ? (ApiError) volleyError : null;
            if (apiError != null && apiError.getCode() != null) {
                num = apiError.getCode();
            }
            if (num != null) {
                int intValue = num.intValue();
                Activity activity2 = activity;
                if (intValue == 400) {
                    if (AppUtils2.isContextAlive(activity2)) {
                        LayoutUtils.onApiError(activity2);
                    }
                    owner.listener.hideProgressBar();
                    owner.listener.showResult(null, null, null, 400, null);
                    unhandled = false;
                } else if (num.intValue() == 401) {
                    // The cast holds because num is non-null only when volleyError is an ApiError.
                    String errCause = ((ApiError) volleyError).getErrCause();
                    if (errCause == null || errCause.isEmpty()) {
                        if (AppUtils2.isContextAlive(activity2)) {
                            LayoutUtils.onApiError(activity2);
                        }
                        owner.listener.hideProgressBar();
                        owner.listener.showResult(null, null, null, 401, null);
                    } else {
                        // A non-empty cause is stored as the new token and the request is re-sent
                        // with the same callback; no result is shown on this path.
                        AppStateStore.getInstance().setUserSignInToken(errCause);
                        owner.getSocialChannelDetail(activity2, callback);
                        // Set after the retry call so the flag matches the retried request.
                        ChannelPostRepository.isRequestInFlight = true;
                    }
                    unhandled = false;
                } else if (num.intValue() == 404) {
                    if (AppUtils2.isContextAlive(activity2)) {
                        LayoutUtils.onApiError(activity2);
                    }
                    owner.listener.hideProgressBar();
                    owner.listener.showResult(null, null, null, 404, null);
                    unhandled = false;
                } else if (num.intValue() == 201) {
                    owner.listener.hideProgressBar();
                    ProgressView listener = owner.listener;
                    String message = ((ApiError) volleyError).getMessage();
                    // A null or empty message is passed on as null.
                    listener.showResult(null, null, null, 201, message != null && !message.isEmpty() ? ((ApiError) volleyError).getMessage() : null);
                    unhandled = false;
                }
            }
            // This check ignores unhandled, so every NoConnectionError leads to -99.
            if (volleyError instanceof NoConnectionError) {
                owner.listener.hideProgressBar();
                owner.listener.showResult(null, null, null, -99, null);
            } else if (unhandled) {
                owner.listener.hideProgressBar();
                // Example: an ApiError with code 500 matches no branch above, leaves unhandled
                // true and is reported as -26 with its message.
                owner.listener.showResult(null, null, null, -26, volleyError.getMessage() != null ? volleyError.getMessage() : null);
            }
        }
    }
}
