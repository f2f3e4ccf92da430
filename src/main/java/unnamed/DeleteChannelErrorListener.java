package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error listener of the delete-channel request. A 401 that carries a new sign-in token stores it and sends the request again; any other
 * failure hides the progress and reports the status code (-99 without a connection, -26 when the
 * server gave none) with the server's message, or the repository's default text.
 */
public final class DeleteChannelErrorListener implements Response.ErrorListener {
    public final ChannelPostRepository repository;
    public final Activity activity;
    public final ChannelRequest request;

    public DeleteChannelErrorListener(ChannelPostRepository repository, Activity activity, ChannelRequest request) {
        this.repository = repository;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ChannelPostRepository.isRequestInFlight = false;
        if (error instanceof ApiError) {
            ApiError apiError = (ApiError) error;
            Integer code = apiError.getCode();
            String cause = apiError.getErrCause();
            if (code != null && code == 401 && cause != null && !cause.isEmpty()) {
                UserSession.getInstance().setUserSignInToken(cause);
                repository.deleteChannel(activity, request);
                return;
            }
        }
        if (repository.listener == null) return;
        repository.listener.hideProgressBar();
        int code;
        String message;
        if (error instanceof NoConnectionError) {
            code = -99;
            message = repository.defaultErrorMessage;
        } else if (error instanceof ApiError && ((ApiError) error).getCode() != null) {
            code = ((ApiError) error).getCode();
            message = error.getMessage();
        } else {
            code = -26;
            message = error == null ? null : error.getMessage();
        }
        if (message == null || message.isEmpty()) message = repository.defaultErrorMessage;
        repository.listener.showError(code, message);
    }
}
