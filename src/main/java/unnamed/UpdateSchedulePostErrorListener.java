package unnamed;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of ChannelPostRepository.updateSchedulePostRequest. A 401 with a new token in its cause
 * stores the token and sends the same update again; anything else lifts the request gate, hides
 * the progress and reports the code and message (-99 without a connection, -26 for other errors).
 */
public final class UpdateSchedulePostErrorListener implements Response.ErrorListener {
    public final ChannelPostRepository owner;
    public final ActivityContext context;
    public final ScheduleUpdateBody request;

    public UpdateSchedulePostErrorListener(ChannelPostRepository owner, ActivityContext context, ScheduleUpdateBody request) {
        this.owner = owner;
        this.context = context;
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof ApiError && ((ApiError) error).getCode() != null) {
            ApiError apiError = (ApiError) error;
            int code = apiError.getCode();
            String errCause = apiError.getErrCause();
            if (code == 401 && errCause != null && !errCause.isEmpty() && owner.listener != null) {
                // The gate stays up: the repeated request belongs to the same update.
                AppStateStore.getInstance().setUserSignInToken(errCause);
                owner.updateSchedulePostRequest(context, request);
                return;
            }
            ChannelPostRepository.isRequestInFlight = false;
            if (owner.listener == null) {
                return;
            }
            owner.listener.hideProgressBar();
            String message = apiError.getMessage();
            owner.listener.onUpdateSchedulePostError(code,
                    message != null && !message.isEmpty() ? message : owner.scheduleErrorMessage, null);
            return;
        }
        ChannelPostRepository.isRequestInFlight = false;
        if (owner.listener == null) {
            return;
        }
        owner.listener.hideProgressBar();
        if (error instanceof NoConnectionError) {
            owner.listener.onUpdateSchedulePostError(-99, owner.defaultErrorMessage, null);
        } else {
            owner.listener.onUpdateSchedulePostError(-26,
                    error.getMessage() != null ? error.getMessage() : owner.scheduleErrorMessage, null);
        }
    }
}
