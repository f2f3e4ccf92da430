/*
 * Handles a failed one-time-code request. It clears AccountVerifier.sending, then reports a status
 * code to presenter.statusListener, hiding its progress bar first. A lost connection, any error
 * that is not an ApiError, or a dead activity reports -26. An ApiError is sorted by its code: 400
 * and 404 also clear the session, and a 401 carrying an error cause signs the user in instead of
 * reporting. Each report is skipped when statusListener is null.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class OtpErrorListener implements Response.ErrorListener {
    public final AccountVerifier presenter;
    public final Activity activity;

    public OtpErrorListener(AccountVerifier presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public final void onErrorResponse(VolleyError error) {
        // Reset before any branch, so a new request can start whatever the outcome, even when
        // nothing gets reported.
        AccountVerifier.sending = false;
        Activity activity = this.activity;
        AccountVerifier presenter = this.presenter;
        if (AppUtils2.isContextAlive(activity)) {
            ApiStatusListener listener;
            if (error instanceof NoConnectionError) {
                listener = presenter.statusListener;
                if (listener != null) {
                    listener.hideProgressBar();
                    // Only this branch passes presenter.contact instead of the default message.
                    presenter.statusListener.userSendOtpStatus(-26, presenter.contact);
                }
            } else if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                if (apiError.getCode() != null) {
                    int code = apiError.getCode();
                    switch (code) {
                        // 201 marks the custom email as not added and sets email type 1. The
                        // listener gets the error's own message when it is non-empty, else the
                        // default message.
                        case 201:
                            AppStateStore.getInstance().setCustomEmailAdded(false);
                            AppStateStore.getInstance().setUserEmailType(1);
                            listener = presenter.statusListener;
                            if (listener != null) {
                                listener.hideProgressBar();
                                if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                                    presenter.statusListener.userSendOtpStatus(201, apiError.getMessage());
                                } else {
                                    presenter.statusListener.userSendOtpStatus(201, presenter.defaultMessage);
                                }
                            }
                            break;
                        case 401:
                            apiError.getErrCause();
                            apiError.getMessage();
                            String errCause = apiError.getErrCause();
                            // A non-empty cause is stored as the sign-in token and verification
                            // finishes through onVerified; this path neither hides the progress
                            // bar nor calls the listener.
                            if (errCause != null && !errCause.isEmpty()) {
                                AppStateStore.getInstance().setUserSignInToken(errCause);
                                presenter.onVerified(activity);
                            } else {
                                listener = presenter.statusListener;
                                if (listener != null) {
                                    listener.hideProgressBar();
                                    presenter.statusListener.userSendOtpStatus(401, presenter.defaultMessage);
                                }
                            }
                            break;
                        case 404:
                            // The session is cleared before the listener hears of the error, the
                            // same as for 400.
                            AccountVerifier.clearSession(activity);
                            listener = presenter.statusListener;
                            if (listener != null) {
                                listener.hideProgressBar();
                                presenter.statusListener.userSendOtpStatus(404, presenter.defaultMessage);
                            }
                            break;
                        case 400:
                            AccountVerifier.clearSession(activity);
                            listener = presenter.statusListener;
                            if (listener != null) {
                                listener.hideProgressBar();
                                presenter.statusListener.userSendOtpStatus(400, presenter.defaultMessage);
                            }
                            break;
                        // Any other code is reported as 201, so a 500, for example, reaches the
                        // listener as userSendOtpStatus(201, defaultMessage).
                        default:
                            apiError.getMessage();
                            listener = presenter.statusListener;
                            if (listener != null) {
                                listener.hideProgressBar();
                                presenter.statusListener.userSendOtpStatus(201, presenter.defaultMessage);
                            }
                    }
                }
            } else {
                listener = presenter.statusListener;
                if (listener != null) {
                    listener.hideProgressBar();
                    presenter.statusListener.userSendOtpStatus(-26, presenter.defaultMessage);
                }
            }
        } else {
            // With the activity gone no code-specific handling runs, but the listener is still
            // told -26.
            ApiStatusListener listener = presenter.statusListener;
            if (listener != null) {
                listener.hideProgressBar();
                presenter.statusListener.userSendOtpStatus(-26, presenter.defaultMessage);
            }
        }
    }
}
