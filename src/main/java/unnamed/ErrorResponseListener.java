/*
 * Handles a failed post-update request by clearing the repository's in-flight flag and turning the
 * error into a result for the owner's listener. Status codes 400, 401, 404 and 201 get specific
 * handling. A 401 that carries a cause stores it as a new sign-in token and resends the request
 * instead of reporting. A connection failure or any unmatched error is reported with a fixed code
 * and a message.
 */
package unnamed;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseListener implements Response.ErrorListener {


    public final UpdatePostRequest callback;
    public final BaseActivity context;
    public final ChannelPostRepository owner;

    public ErrorResponseListener(ChannelPostRepository owner, BaseActivity context, UpdatePostRequest callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }


    @Override
    public final void onErrorResponse(VolleyError error) {
        boolean genericError = true;
        error.getMessage();
        // Cleared first so a retry or a new request may start; the 401 retry sets it back to true.
        ChannelPostRepository.isRequestInFlight = false;
        // With no listener on the owner, the error is dropped without any report.
        if (owner.listener != null) {
            Integer code = null;
            // A status code exists only for ApiError instances whose getCode is non-null; every
            // other error falls to the checks after the switch.
            if (error instanceof ApiError) {
                ApiError serverError = (ApiError) error;
                if (serverError.getCode() != null) {
                    code = serverError.getCode();
                }
            }
            if (code != null) {
                int statusCode = code;
                BaseActivity ba = context;
                switch (statusCode) {
                    // 400 and 404 are handled the same way: the account failure handler runs while
                    // the context is alive, then the progress bar is hidden and the code is
                    // reported.
                    case 400: {
                        if (AppUtils2.isContextAlive(ba)) {
                            AccountVerifier.getInstance();
                            AccountVerifier.handleRequestFailure(ba);
                        }
                        owner.listener.hideProgressBar();
                        owner.listener.onRequestResult(400, null, null);
                        genericError = false;
                        break;
                    }
                    case 401: {
                        ApiError serverError = (ApiError) error;
                        String token;
                        // A non-empty cause is stored as the new sign-in token and the same
                        // request is resent with the same callback. Nothing is reported, so the
                        // listener waits for the retry's outcome.
                        if (serverError.getErrCause() != null && !serverError.getErrCause().isEmpty()) {
                            token = serverError.getErrCause();
                            AppStateStore.getInstance().setUserSignInToken(token);
                            owner.updatePostRequest(ba, callback);
                            ChannelPostRepository.isRequestInFlight = true;
                        } else {
                            if (AppUtils2.isContextAlive(ba)) {
                                AccountVerifier.getInstance();
                                AccountVerifier.handleRequestFailure(ba);
                            }
                            owner.listener.hideProgressBar();
                            owner.listener.onRequestResult(401, null, null);
                        }
                        genericError = false;
                        break;
                    }
                    case 404: {
                        if (AppUtils2.isContextAlive(ba)) {
                            AccountVerifier.getInstance();
                            AccountVerifier.handleRequestFailure(ba);
                        }
                        owner.listener.hideProgressBar();
                        owner.listener.onRequestResult(404, null, null);
                        genericError = false;
                        break;
                    }
                    // A 201 reaches this error path and is reported with the server's message, or
                    // the owner's default message when that is null or empty.
                    case 201: {
                        owner.listener.hideProgressBar();
                        ApiError serverError = (ApiError) error;
                        owner.listener.onRequestResult(201, (serverError.getMessage() != null && !serverError.getMessage().isEmpty()) ? serverError.getMessage() : owner.defaultErrorMessage, null);
                        genericError = false;
                        break;
                    }
                    // Any other code leaves genericError true, so it is reported as a generic
                    // error below.
                    default: {
                        break;
                    }
                }
            }
            // Checked after the switch, so a NoConnectionError is reported as -99 with the
            // no-connection message; otherwise a still-generic error is reported as -26 with its
            // own message or the default.
            if (error instanceof NoConnectionError) {
                owner.listener.hideProgressBar();
                owner.listener.onRequestResult(-99, owner.noConnectionMessage, null);
            } else if (genericError) {
                owner.listener.hideProgressBar();
                owner.listener.onRequestResult(-26, (error.getMessage() != null) ? error.getMessage() : owner.defaultErrorMessage, null);
            }
        }
    }
}
