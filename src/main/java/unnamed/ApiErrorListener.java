/*
 * Handles a failed Volley request sent through ChannelPostRepository. It first clears the
 * repository's static in-flight flag, then reports the error to the repository's listener, but
 * only when a listener is set. ApiError codes 400, 401, 404 and 201 each get their own branch. A
 * 401 that carries a non-empty cause is taken as a fresh sign-in token, and the post is
 * resubmitted instead of an error being shown. Any other error becomes either a no-connection
 * report or a generic report.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ApiErrorListener implements Response.ErrorListener
{
    public final ChannelPostRepository controller;
    public final Activity activity;
    public final String retryAction;

    public ApiErrorListener(final ChannelPostRepository controller, final Activity activity, final String retryAction) {
        this.controller = controller;
        this.activity = activity;
        this.retryAction = retryAction;
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        volleyError.getMessage();
        boolean showGenericError = false;
        // Cleared before anything else, so every reporting path leaves the repository free to
        // start a new request; only the token-retry branch sets the flag again.
        ChannelPostRepository.isRequestInFlight = false;
        final ChannelPostRepository controller = this.controller;
        if (controller.listener != null) {
            final Integer code;
            // Only an ApiError carries a status code. Any other VolleyError leaves code null and
            // skips all four code branches.
            if (volleyError instanceof ApiError && ((ApiError)volleyError).getCode() != null) {
                code = ((ApiError)volleyError).getCode();
            }
            else {
                code = null;
            }
            // Stays true unless one of the recognised codes handled the error; it later decides
            // whether the generic report runs.
            boolean unhandled = true;
            if (code != null) {
                final Activity activity = this.activity;
                if (code == 400) {
                    // The dialog is dismissed only while the activity can still host it.
                    if (AppUtils2.isContextAlive(activity)) {
                        LayoutUtils.dismissDialog(activity);
                    }
                    controller.listener.hideProgressBar();
                    controller.listener.showError(400, controller.defaultErrorMessage);
                    unhandled = false;
                }
                else if (code == 401) {
                    final ApiError apiError = (ApiError)volleyError;
                    // A non-empty cause is stored as the user's sign-in token and the same
                    // retryAction is submitted again, so no error is shown for this attempt.
                    if (apiError.getErrCause() != null && !apiError.getErrCause().isEmpty()) {
                        final String errCause = apiError.getErrCause();
                        AppStateStore.getInstance().setUserSignInToken(errCause);
                        controller.submitPostNow(activity, this.retryAction);
                        // Marked in flight again because the top of this method cleared the flag
                        // and a retry is now pending.
                        ChannelPostRepository.isRequestInFlight = true;
                    }
                    else {
                        if (AppUtils2.isContextAlive(activity)) {
                            LayoutUtils.dismissDialog(activity);
                        }
                        controller.listener.hideProgressBar();
                        controller.listener.showError(401, controller.defaultErrorMessage);
                    }
                    unhandled = false;
                }
                else if (code == 404) {
                    if (AppUtils2.isContextAlive(activity)) {
                        LayoutUtils.dismissDialog(activity);
                    }
                    controller.listener.hideProgressBar();
                    controller.listener.showError(404, controller.defaultErrorMessage);
                    unhandled = false;
                }
                else if (code == 201) {
                    // Unlike 400 and 404, code 201 leaves the dialog alone and prefers the
                    // server's own message; it falls back to the default only when that message is
                    // null or empty.
                    controller.listener.hideProgressBar();
                    final ProgressView listener = controller.listener;
                    final ApiError apiError = (ApiError)volleyError;
                    final String message;
                    if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                        message = apiError.getMessage();
                    }
                    else {
                        message = controller.defaultErrorMessage;
                    }
                    listener.showError(201, message);
                    unhandled = false;
                }
            }
            // A NoConnectionError is reported with code -99 and the no-connection message. Any
            // other error reaches the generic report only if no code branch handled it.
            if (volleyError instanceof NoConnectionError) {
                controller.listener.hideProgressBar();
                controller.listener.showError(-99, controller.noConnectionMessage);
            }
            else {
                showGenericError = unhandled;
            }
            if (showGenericError) {
                controller.listener.hideProgressBar();
                // The generic report uses code -26 with the error's own message, or the default
                // message when that is null; an empty message is passed on unchanged.
                if (volleyError.getMessage() != null) {
                    controller.listener.showError(-26, volleyError.getMessage());
                }
                else {
                    controller.listener.showError(-26, controller.defaultErrorMessage);
                }
            }
        }
    }
}
