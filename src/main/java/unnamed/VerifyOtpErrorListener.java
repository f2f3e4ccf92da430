/*
 * Handles a failed OTP verification request by turning the error into a status code for the
 * presenter's status listener. It first clears the shared request-running flag. If the activity is
 * gone, or the error is a no-connection error or any type other than ApiError, it reports -26. An
 * ApiError is split by its code: 400, 404, and 401 without a cause clear the session and report
 * that code; 401 with a cause stores it as the sign-in token and retries login; any other code
 * reports 201.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VerifyOtpErrorListener implements Response.ErrorListener {
    public final Activity activity;
    public final String mobileNumber;
    public final AccountVerifier presenter;

    public VerifyOtpErrorListener(AccountVerifier accountVerifier, Activity activity, String mobileNumber) {
        this.presenter = accountVerifier;
        this.activity = activity;
        this.mobileNumber = mobileNumber;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // Cleared before every early return, so each path through this handler resets it.
        AccountVerifier.isRequestRunning = false;
        Activity activity = this.activity;
        AccountVerifier accountVerifier = this.presenter;
        // With a dead activity the error type is not inspected at all; the listener still gets -26
        // with the default message.
        if (!AppUtils2.isContextAlive(activity)) {
            ApiStatusListener apiStatusListener = accountVerifier.statusListener;
            // Every report below is skipped when no status listener is attached.
            if (apiStatusListener != null) {
                apiStatusListener.hideProgressBar();
                accountVerifier.statusListener.userVerifyOtpStatus(-26, accountVerifier.defaultErrorMessage);
                return;
            }
            return;
        }
        // Volley raises NoConnectionError when no connection could be made, and it is reported as
        // -26 as well.
        if (volleyError instanceof NoConnectionError) {
            ApiStatusListener apiStatusListener2 = accountVerifier.statusListener;
            if (apiStatusListener2 != null) {
                apiStatusListener2.hideProgressBar();
                accountVerifier.statusListener.userVerifyOtpStatus(-26, accountVerifier.mobileNumber);
                return;
            }
            return;
        }
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            // An ApiError without a code produces no callback at all.
            if (apiError.getCode() != null) {
                switch (apiError.getCode().intValue()) {
                    case 400:
                        // 400 and 404 both clear the stored session before reporting their own
                        // code with the default message.
                        AccountVerifier.clearSession(activity);
                        ApiStatusListener apiStatusListener3 = accountVerifier.statusListener;
                        if (apiStatusListener3 != null) {
                            apiStatusListener3.hideProgressBar();
                            accountVerifier.statusListener.userVerifyOtpStatus(400, accountVerifier.defaultErrorMessage);
                            return;
                        }
                        return;
                    case 401:
                        apiError.getErrCause();
                        apiError.getMessage();
                        String errCause = apiError.getErrCause();
                        // For example, a 401 with an empty cause is handled like 400, while a
                        // non-empty cause is taken as the new sign-in token.
                        if (errCause == null || errCause.isEmpty()) {
                            AccountVerifier.clearSession(activity);
                            ApiStatusListener apiStatusListener4 = accountVerifier.statusListener;
                            if (apiStatusListener4 != null) {
                                apiStatusListener4.hideProgressBar();
                                accountVerifier.statusListener.userVerifyOtpStatus(401, accountVerifier.defaultErrorMessage);
                                return;
                            }
                            return;
                        }
                        UserSession.getInstance().setUserSignInToken(errCause);
                        // Retries with the number this listener was created with; this path makes
                        // no status callback and leaves the rest to retryLogin.
                        accountVerifier.retryLogin(activity, this.mobileNumber);
                        return;
                    case 404:
                        AccountVerifier.clearSession(activity);
                        ApiStatusListener apiStatusListener5 = accountVerifier.statusListener;
                        if (apiStatusListener5 != null) {
                            apiStatusListener5.hideProgressBar();
                            accountVerifier.statusListener.userVerifyOtpStatus(404, accountVerifier.defaultErrorMessage);
                            return;
                        }
                        return;
                    default:
                        apiError.getMessage();
                        ApiStatusListener apiStatusListener6 = accountVerifier.statusListener;
                        if (apiStatusListener6 != null) {
                            apiStatusListener6.hideProgressBar();
                            // A null or empty server message falls back to the presenter's default
                            // text; either way the status is 201.
                            if (apiError.getMessage() == null || apiError.getMessage().isEmpty()) {
                                accountVerifier.statusListener.userVerifyOtpStatus(201, accountVerifier.defaultErrorMessage);
                                return;
                            } else {
                                accountVerifier.statusListener.userVerifyOtpStatus(201, apiError.getMessage());
                                return;
                            }
                        }
                        return;
                }
            }
            return;
        }
        // Any other VolleyError type, such as a timeout, ends here and is reported as -26 with the
        // default message.
        ApiStatusListener apiStatusListener7 = accountVerifier.statusListener;
        if (apiStatusListener7 != null) {
            apiStatusListener7.hideProgressBar();
            accountVerifier.statusListener.userVerifyOtpStatus(-26, accountVerifier.defaultErrorMessage);
        }
    }
}
