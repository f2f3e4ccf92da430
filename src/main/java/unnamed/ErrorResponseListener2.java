/*
 * Volley error listener that routes failed CategoryState requests by HTTP status, doing nothing
 * once the request's context is no longer alive. For an ApiError, status 400 calls onBadRequest
 * and status 401 with a non-empty cause stores the new token and calls onUnauthorized. Apart from
 * that 401 case, every path ends by passing a message to the request's listener. For other Volley
 * errors, the message comes from ErrorMessages.fromVolleyError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseListener2 implements Response.ErrorListener {
    public final CategoryState request;
    /**
     * Forwarded unchanged to onBadRequest or onUnauthorized.
     */
    public final boolean retry;

    public ErrorResponseListener2(CategoryState request, boolean retry) {
        this.request = request;
        this.retry = retry;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        CategoryState request = this.request;
        if (ActivityUtils.isContextAlive(request.context)) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int code = ViewUtils.getStatusCode(apiError);
                boolean v = this.retry;
                // After onBadRequest, execution does not return, so the listener's onError below
                // also runs for a 400.
                if (code == 400) {
                    request.onBadRequest(v);
                } else if (code == 401) {
                    // On 401 the error cause carries a new session token, which is stored before
                    // onUnauthorized. An empty cause goes on to callback.onError below.
                    String token = apiError.getErrCause();
                    if (token != null && !token.isEmpty()) {
                        UserSession.getInstance().setSessionToken(token);
                        request.onUnauthorized(v);
                        return;
                    }
                }
                // Reached for 400, for a 401 without a token, and for every other status code.
                String message = apiError.getMessage();
                ResultCallback5 callback = request.listener;
                // The listener is optional; when it is null, the error is simply dropped.
                if (callback != null) {
                    callback.onError(message);
                }
            } else {
                String errMsg = ErrorMessages.fromVolleyError(error);
                ResultCallback5 callback = this.request.listener;
                if (callback != null) {
                    callback.onError(errMsg);
                }
            }
        }
    }
}
