/*
 * Handles a failed Volley request made by AccountVerifier by turning the error into a status code
 * and message for the verifier's ApiStatusListener. With a live activity, no connection gives -26
 * with the user identifier, and ApiError codes 400, 401, 404 and others each get their own
 * handling. Any other error, or an activity that is no longer alive, gives -26 with the default
 * message. Every report first hides the progress bar, and the report is skipped when no listener
 * is set.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseHandler2 implements Response.ErrorListener {
    public final AccountVerifier owner;
    public final Activity activity;


    public ErrorResponseHandler2(AccountVerifier accountVerifier, Activity activity) {
        this.owner = accountVerifier;
        this.activity = activity;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // The static flag is cleared before any branch returns, so it is reset on every path,
        // including when the activity is gone.
        AccountVerifier.isVerifying = false;

        Activity activity = this.activity;
        boolean isContextAlive = AppUtils2.isContextAlive(activity);
        AccountVerifier accountVerifier = this.owner;
        if (isContextAlive) {
            // An offline failure sends the user identifier in place of a message, unlike the other
            // -26 reports.
            if (volleyError instanceof NoConnectionError) {
                ApiStatusListener listener = accountVerifier.statusListener;
                if (listener != null) {
                    listener.hideProgressBar();
                    accountVerifier.statusListener.userDeleteInStatus(-26, accountVerifier.userIdentifier);
                    return;
                }
                return;
            } else if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                // An ApiError without a code is reported as -26 with the default message.
                if (apiError.getCode() != null) {
                    int intValue = apiError.getCode().intValue();
                    if (intValue != 400) {
                        if (intValue != 401) {
                            if (intValue != 404) {
                                apiError.getMessage();
                                // Any other code, for example 500, is reported as 201 with the
                                // server message when that message is non-empty, and with the
                                // default message otherwise.
                                ApiStatusListener listener = accountVerifier.statusListener;
                                if (listener != null) {
                                    listener.hideProgressBar();
                                    if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                        accountVerifier.statusListener.userDeleteInStatus(201, apiError.getMessage());
                                        return;
                                    } else {
                                        accountVerifier.statusListener.userDeleteInStatus(201, accountVerifier.defaultMessage);
                                        return;
                                    }
                                }
                                return;
                            }
                            // A 404 clears the stored session before reporting, and this happens
                            // even when no listener is set.
                            AccountVerifier.clearSession(activity);
                            ApiStatusListener listener = accountVerifier.statusListener;
                            if (listener != null) {
                                listener.hideProgressBar();
                                accountVerifier.statusListener.userDeleteInStatus(404, accountVerifier.notFoundMessage);
                                return;
                            }
                            return;
                        }
                        apiError.getErrCause();
                        apiError.getMessage();
                        // On a 401, a non-empty errCause is stored as the new sign-in token and
                        // relogin runs in place of any report; no listener call happens on that
                        // path.
                        String errCause = apiError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            AppStateStore.getInstance().setUserSignInToken(errCause);
                            accountVerifier.relogin(activity);
                            return;
                        }
                        // A 401 without a usable errCause is reported as 401 with the default
                        // message.
                        ApiStatusListener listener = accountVerifier.statusListener;
                        if (listener != null) {
                            listener.hideProgressBar();
                            accountVerifier.statusListener.userDeleteInStatus(401, accountVerifier.defaultMessage);
                            return;
                        }
                        return;
                    }
                    // A 400 is reported as 400 with the default message.
                    ApiStatusListener listener = accountVerifier.statusListener;
                    if (listener != null) {
                        listener.hideProgressBar();
                        accountVerifier.statusListener.userDeleteInStatus(400, accountVerifier.defaultMessage);
                        return;
                    }
                    return;
                }
                ApiStatusListener listener = accountVerifier.statusListener;
                if (listener != null) {
                    listener.hideProgressBar();
                    accountVerifier.statusListener.userDeleteInStatus(-26, accountVerifier.defaultMessage);
                }
                return;
            } else {
                ApiStatusListener listener = accountVerifier.statusListener;
                if (listener != null) {
                    listener.hideProgressBar();
                    accountVerifier.statusListener.userDeleteInStatus(-26, accountVerifier.defaultMessage);
                    return;
                }
                return;
            }
        }
        // Reached only when the activity is no longer alive. The error type is ignored here, and
        // -26 with the default message is sent.
        ApiStatusListener listener = accountVerifier.statusListener;
        if (listener != null) {
            listener.hideProgressBar();
            accountVerifier.statusListener.userDeleteInStatus(-26, accountVerifier.defaultMessage);
        }
    }
}
