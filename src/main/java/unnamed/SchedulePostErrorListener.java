package unnamed;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of scheduling (or publishing now) a social post. A 401 carrying a new sign-in token
 * stores it and sends the same post again; other failures reach the repository's listener with
 * their code (-99 for no connection, -26 for an unknown failure) and a message.
 */
public final class SchedulePostErrorListener implements Response.ErrorListener {

    public final ChannelPostRepository owner;
    public final ActivityContext context;
    public final boolean isPostNow;
    public final String requestJson;

    public SchedulePostErrorListener(ChannelPostRepository owner, ActivityContext context, boolean isPostNow,
                                     String requestJson) {
        this.owner = owner;
        this.context = context;
        this.isPostNow = isPostNow;
        this.requestJson = requestJson;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ChannelPostRepository.isRequestInFlight = false;
        if (owner.listener == null) {
            return;
        }
        if (error instanceof ApiError && ((ApiError) error).getCode() != null) {
            ApiError apiError = (ApiError) error;
            int code = apiError.getCode();
            if (code == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    AppStateStore.getInstance().setUserSignInToken(errCause);
                    owner.createSchedulePost(context, isPostNow, requestJson);
                    return;
                }
            }
            owner.listener.hideProgressBar();
            String message = apiError.getMessage();
            owner.listener.onSchedulePostError(code,
                    message != null && !message.isEmpty() ? message : owner.scheduleErrorMessage, null);
            return;
        }
        owner.listener.hideProgressBar();
        if (error instanceof NoConnectionError) {
            owner.listener.onSchedulePostError(-99, owner.defaultErrorMessage, null);
        } else {
            owner.listener.onSchedulePostError(-26,
                    error.getMessage() != null ? error.getMessage() : owner.scheduleErrorMessage, null);
        }
    }
}
