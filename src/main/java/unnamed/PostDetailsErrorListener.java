package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of loading one post's details. A 401 carrying a new sign-in token stores it and asks
 * again for the same post; a 404 shows the error screen; other failures reach the repository's
 * listener with their code (-99 for no connection, -26 for an unknown failure) and a message.
 */
public final class PostDetailsErrorListener implements Response.ErrorListener {

    public final ChannelPostRepository owner;
    public final Activity activity;
    public final String postId;

    public PostDetailsErrorListener(ChannelPostRepository owner, Activity activity, String postId) {
        this.owner = owner;
        this.activity = activity;
        this.postId = postId;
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
                    owner.getPostDetails(activity, postId);
                    return;
                }
            }
            if ((code == 401 || code == 404) && AppUtils2.isContextAlive(activity)) {
                LayoutUtils.showErrorScreen(activity);
            }
            owner.listener.hideProgressBar();
            String message = apiError.getMessage();
            owner.listener.onGetPostDetailsError(code,
                    message != null && !message.isEmpty() ? message : owner.emptyChannelMessage, null);
            return;
        }
        owner.listener.hideProgressBar();
        if (error instanceof NoConnectionError) {
            owner.listener.onGetPostDetailsError(-99, owner.defaultErrorMessage, null);
        } else {
            owner.listener.onGetPostDetailsError(-26,
                    error.getMessage() != null ? error.getMessage() : owner.emptyChannelMessage, null);
        }
    }
}
