package unnamed;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley ErrorListener for AI caption requests; maps error responses to
 * calls on the ApiManager and its listener.
 */
public final class CaptionErrorListener implements Response.ErrorListener {
    public final ApiManager owner;
    public final Context context;
    public final String fallbackMessage;
    public final int position;

    public CaptionErrorListener(ApiManager manager, Context context, String caption, int position) {
        owner = manager;
        this.context = context;
        fallbackMessage = caption;
        this.position = position;
    }

    @Override
    public final void onErrorResponse(VolleyError errorStatus) {
        errorStatus.getMessage();
        ApiManager manager = owner;
        // Clear loading flag on any error
        ApiManager.loading = false;
        if (manager.listener == null) {
            return;
        }

        Integer statusCode = null;
        // Only an ApiError carries a status code. Other errors reach the NoConnectionError check
        // or the fallback.
        if ( (errorStatus instanceof ApiError) && ((ApiError) errorStatus).getCode() != null) {
            statusCode = ((ApiError) errorStatus).getCode();
        }

        // Dispatch error to listener based on HTTP status code
        boolean shouldShowToast = true;
        if (statusCode != null) {
            // Route to different handlers based on the status code
            if (statusCode == 400) {
                // Bad Request
                manager.guestLogin(context, position, fallbackMessage);
                shouldShowToast = false;
            } else if (statusCode == 401) {
                // Unauthorized — store the returned token and retry, or report failure
                if ((((ApiError)errorStatus).getErrCause() == null) || ((ApiError) errorStatus).getErrCause().isEmpty()) {
                    ((ApiCallback)manager.listener).getAICaptionGeneratorResponse(401, manager.hashTag);
                    ((ApiCallback)manager.listener).hideProgressBar();
                } else {
                    AppStateStore.getInstance().setSessionToken(((ApiError) errorStatus).getErrCause());
                    manager.requestAiCaption(context, position, fallbackMessage);
                    ApiManager.loading = true;
                }
                shouldShowToast = false;
            } else if (statusCode == 404) {
                // Not Found — notify listener of missing resource
                ((ApiCallback)manager.listener).getAICaptionGeneratorResponse(404, manager.hashTag);
                ((ApiCallback)manager.listener).hideProgressBar();
                shouldShowToast = false;
            } else if (statusCode == 201) {
                // Forward the error message, or hashTag when it is empty
                String msg = (((ApiError) errorStatus).getMessage() == null) || ((ApiError) errorStatus)
                        .getMessage().isEmpty()
                        ? manager.hashTag : ((ApiError) errorStatus).getMessage();
                ((ApiCallback)manager.listener).getAICaptionGeneratorResponse(201, msg);
                ((ApiCallback)manager.listener).hideProgressBar();
                shouldShowToast = false;
            }
        }

        // Handle connectivity issues
        if (errorStatus instanceof NoConnectionError) {
            ((ApiCallback)manager.listener).getAICaptionGeneratorResponse(-99, manager.caption);
            ((ApiCallback)manager.listener).hideProgressBar();
            shouldShowToast = false;
        }

        // Any other status, or a non-ApiError that is not a NoConnectionError, is reported as -26
        // with the error message, or hashTag when the message is null.
        if (shouldShowToast) {
            // Fallback: notify listener with raw error message
            String message = errorStatus.getMessage() != null ? errorStatus.getMessage() : manager.hashTag;
            ((ApiCallback)manager.listener).getAICaptionGeneratorResponse(
                    -26, message);
            ((ApiCallback)manager.listener).hideProgressBar();
        }
    }
}
