/*
 * Handles Volley failures of the AI hashtag request. It clears ApiManager.loading and, when a
 * listener is attached, turns the error into one getAIHashTagGeneratorResponse call and hides the
 * progress bar. A 400 starts a guest login instead. A 401 that carries a cause stores that cause
 * as the session token and repeats the request. Errors with no matching case fall through to a
 * generic -26 report.
 */
package unnamed;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class HashTagErrorListener implements Response.ErrorListener {
    public final ApiManager owner;
    public final String topic;

    public final Context context;

    public HashTagErrorListener(ApiManager owner, Context context, String topic) {
        this.owner = owner;
        this.context = context;
        this.topic = topic;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String message = error.getMessage();
        // The flag is cleared before the listener check, so it resets even when nobody is
        // listening.
        ApiManager.loading = false;
        ApiManager caller = this.owner;
        if (caller.listener != null) {
            boolean isHandled = false;
            Context context = this.context;
            String topic = this.topic;
            Integer responseCode = null;

            // Only ApiError instances with a non-null code get a status code. All other errors
            // skip the status branches.
            if (error instanceof ApiError && ((ApiError) error).getCode() != null) {
                responseCode = ((ApiError) error).getCode();
            }

            if (responseCode != null) {
                if (responseCode == 400) {
                    // Starts a guest login with -1 and the topic, and does not notify the listener
                    // here.
                    caller.guestLogin(context,-1,topic);
                    isHandled = true;
                } else if (responseCode == 401) {
                    ApiError apiError = (ApiError) error;
                    if (apiError.getErrCause() == null || apiError.getErrCause().isEmpty()) {
                        ((ApiCallback)caller.listener).getAIHashTagGeneratorResponse(401,null,caller.token);
                        ((ApiCallback)caller.listener).hideProgressBar();
                    } else {
                        String errCause = apiError.getErrCause();
                        // The 401 cause is stored as the new session token before the request is
                        // sent again, so the retry can use it.
                        AppStateStore.getInstance().setSessionToken(errCause);
                        caller.requestAiHashTag(context,topic);
                        // The flag is set back to true because a new request is now in flight.
                        ApiManager.loading = true;
                    }
                    isHandled = true;
                } else if (responseCode == 404) {
                    ((ApiCallback)caller.listener).getAIHashTagGeneratorResponse( 404,null, caller.token);
                    ((ApiCallback)caller.listener).hideProgressBar();
                    isHandled = true;
                }else if (responseCode == 201) {
                    ApiError aPIError = (ApiError) error;
                    BaseFragment2 listener = caller.listener;
                    // The error's own message is sent when present. A null or empty message falls
                    // back to caller.token.
                    String message2 = (aPIError.getMessage() == null || aPIError.getMessage().isEmpty()) ? caller.token : aPIError.getMessage();
                    ((ApiCallback)listener).getAIHashTagGeneratorResponse(201,null,message2);
                    ((ApiCallback)caller.listener).hideProgressBar();
                    isHandled = true;
                }
            }
            // This is a separate check rather than an else branch, so it applies to any error that
            // is a NoConnectionError, with or without a code. It reports -99 with the caption.
            if (error instanceof NoConnectionError) {
                ((ApiCallback)caller.listener).getAIHashTagGeneratorResponse(-99,null,caller.caption);
                ((ApiCallback)caller.listener).hideProgressBar();
                isHandled = true;
            }
            if (isHandled) {
                // The return keeps the generic -26 report from running after a specific report or
                // a retry.
                return;
            }


            BaseFragment2 listener2 = caller.listener;
            // Any other status, for example 500, or any other error type ends up here. The message
            // falls back to caller.token when it is null.
            String message3 = error.getMessage() != null ? error.getMessage() : caller.token;
            ((ApiCallback)listener2).getAIHashTagGeneratorResponse(-26,null,message3);
            ((ApiCallback)caller.listener).hideProgressBar();
        }


    }
}
