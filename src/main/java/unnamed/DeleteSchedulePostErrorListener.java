/*
 * Handles one failed delete: it frees the repository for another request, then either retries with
 * a refreshed token or hides the listener's progress and reports a single error code with a
 * message.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of deleting a scheduled social post. A 401 carrying a new sign-in token stores it and
 * sends the same delete again; other failures reach the repository's listener with their code
 * (-99 for no connection, -26 for an unknown failure) and a message.
 */
public final class DeleteSchedulePostErrorListener implements Response.ErrorListener {

    public final ChannelPostRepository owner;
    public final Activity activity;
    public final SchedulePostDeleteBody request;

    public DeleteSchedulePostErrorListener(ChannelPostRepository owner, Activity activity,
                                           SchedulePostDeleteBody request) {
        this.owner = owner;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Cleared before any return, so the flag is reset even when no listener is attached.
        ChannelPostRepository.isRequestInFlight = false;
        // Without a listener the failure is dropped, including the 401 retry, so a new token in
        // the cause is not stored.
        if (owner.listener == null) {
            return;
        }
        // An ApiError whose code is null skips this branch and is reported as -26.
        if (error instanceof ApiError && ((ApiError) error).getCode() != null) {
            ApiError apiError = (ApiError) error;
            int code = apiError.getCode();
            // A 401 with an empty cause is reported like any other code, for example
            // onDeleteSchedulePostError(401, default text).
            if (code == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    AppStateStore.getInstance().setUserSignInToken(errCause);
                    owner.deleteSchedulePost(activity, request);
                    return;
                }
            }
            owner.listener.hideProgressBar();
            String message = apiError.getMessage();
            owner.listener.onDeleteSchedulePostError(code,
                    message != null && !message.isEmpty() ? message : owner.defaultErrorMessage);
            return;
        }
        owner.listener.hideProgressBar();
        if (error instanceof NoConnectionError) {
            owner.listener.onDeleteSchedulePostError(-99, owner.defaultErrorMessage);
        } else {
            // Here an empty message is passed on as is; only null falls back to the default text.
            owner.listener.onDeleteSchedulePostError(-26,
                    error.getMessage() != null ? error.getMessage() : owner.defaultErrorMessage);
        }
    }
}
