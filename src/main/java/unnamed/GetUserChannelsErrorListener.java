/*
 * Turns a failed channel-list request into either one fresh fetch or a coded error for the
 * repository's listener, clearing the shared in-flight flag first so that another fetch can start.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of loading all the user's social channels. A 401 carrying a new sign-in token stores
 * it and loads again; other failures reach the repository's listener with their code (-99 for no
 * connection, -26 for an unknown failure) and a message.
 */
public final class GetUserChannelsErrorListener implements Response.ErrorListener {

    public final ChannelPostRepository owner;
    public final Activity activity;

    public GetUserChannelsErrorListener(ChannelPostRepository owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This is cleared before the listener check, so the flag is reset even when nobody is
        // listening.
        ChannelPostRepository.isRequestInFlight = false;
        if (owner.listener == null) {
            return;
        }
        // The null check keeps the unboxing of the code below from throwing; an ApiError without a
        // code is handled like any other failure.
        if (error instanceof ApiError && ((ApiError) error).getCode() != null) {
            ApiError apiError = (ApiError) error;
            int code = apiError.getCode();
            if (code == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && !errCause.isEmpty()) {
                    AppStateStore.getInstance().setUserSignInToken(errCause);
                    // Set again before the retry so the new fetch counts as running; a 401 without
                    // a token falls through to an ordinary error.
                    ChannelPostRepository.isRequestInFlight = true;
                    owner.fetchAllUserChannels(activity);
                    return;
                }
            }
            owner.listener.hideProgressBar();
            String message = apiError.getMessage();
            // An empty or missing server message is replaced by the repository's default text.
            owner.listener.onGetAllUserChannelError(code,
                    message != null && !message.isEmpty() ? message : owner.defaultErrorMessage, null);
            return;
        }
        owner.listener.hideProgressBar();
        if (error instanceof NoConnectionError) {
            owner.listener.onGetAllUserChannelError(-99, owner.defaultErrorMessage, null);
        } else {
            owner.listener.onGetAllUserChannelError(-26,
                    error.getMessage() != null ? error.getMessage() : owner.defaultErrorMessage, null);
        }
    }
}
