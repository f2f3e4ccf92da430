/*
 * Turns a failed email-update request into one status code and message for the presenter's
 * statusListener, hiding its progress bar first. The static verifying flag is cleared before
 * anything else, whatever branch follows. A 401 carrying a cause reports nothing and instead saves
 * that cause as the sign-in token and retries with the same email. Each branch skips the callback
 * when no listener is set.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class EmailUpdateErrorListener implements Response.ErrorListener {
    public final AccountVerifier presenter;
    public final Activity activity;
    public final String email;

    public EmailUpdateErrorListener(AccountVerifier presenter, Activity activity, String email) {
        this.presenter = presenter;
        this.activity = activity;
        this.email = email;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        AccountVerifier.verifying = false;
        Activity activity = this.activity;
        AccountVerifier presenter = this.presenter;
        // A dead activity is checked before the error type, so it yields -26 with the default
        // message whatever the error was.
        if (!AppUtils2.isContextAlive(activity)) {
            ApiStatusListener statusListener = presenter.statusListener;
            if (statusListener != null) {
                statusListener.hideProgressBar();
                presenter.statusListener.userUpdateEmailStatus(-26, presenter.defaultMessage);
            }
        } else if (volleyError instanceof NoConnectionError) {
            ApiStatusListener statusListener = presenter.statusListener;
            if (statusListener != null) {
                statusListener.hideProgressBar();
                presenter.statusListener.userUpdateEmailStatus(-26, presenter.noConnectionMessage);
            }
        } else if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            // An ApiError whose code is null matches no branch, so no status is reported and the
            // progress bar is left as it is.
            if (apiError.getCode() != null) {
                switch (apiError.getCode()) {
                    case 400: {
                        ApiStatusListener statusListener = presenter.statusListener;
                        if (statusListener != null) {
                            statusListener.hideProgressBar();
                            presenter.statusListener.userUpdateEmailStatus(400, presenter.defaultMessage);
                        }
                        break;
                    }
                    case 401: {
                        apiError.getErrCause();
                        apiError.getMessage();
                        // A non-empty cause is stored as the new sign-in token and verification is
                        // rerun; hideProgressBar is not called on this path.
                        String errCause = apiError.getErrCause();
                        if (errCause == null || errCause.isEmpty()) {
                            ApiStatusListener statusListener = presenter.statusListener;
                            if (statusListener != null) {
                                statusListener.hideProgressBar();
                                presenter.statusListener.userUpdateEmailStatus(401, presenter.defaultMessage);
                            }
                        } else {
                            AppStateStore.getInstance().setUserSignInToken(errCause);
                            presenter.retryVerification(activity, email);
                        }
                        break;
                    }
                    case 404: {
                        // The user is logged out before the listener hears 404.
                        AccountVerifier.logoutUser(activity);
                        ApiStatusListener statusListener = presenter.statusListener;
                        if (statusListener != null) {
                            statusListener.hideProgressBar();
                            presenter.statusListener.userUpdateEmailStatus(404, presenter.defaultMessage);
                        }
                        break;
                    }
                    default: {
                        apiError.getMessage();
                        ApiStatusListener statusListener = presenter.statusListener;
                        if (statusListener != null) {
                            statusListener.hideProgressBar();
                            // Any other code is reported as 201, with the server message when it
                            // has text and the default message otherwise; for example code 500
                            // with message "x" gives (201, "x").
                            if (apiError.getMessage() == null || apiError.getMessage().isEmpty()) {
                                presenter.statusListener.userUpdateEmailStatus(201, presenter.defaultMessage);
                            } else {
                                presenter.statusListener.userUpdateEmailStatus(201, apiError.getMessage());
                            }
                        }
                        break;
                    }
                }
            }
        } else {
            // Errors that are neither connection failures nor ApiError fall back to -26 with the
            // default message.
            ApiStatusListener statusListener = presenter.statusListener;
            if (statusListener != null) {
                statusListener.hideProgressBar();
                presenter.statusListener.userUpdateEmailStatus(-26, presenter.defaultMessage);
            }
        }
    }
}
