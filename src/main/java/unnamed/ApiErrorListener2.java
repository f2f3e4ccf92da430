/*
 * Handles a failed publish-post request from Volley by clearing the repository's shared in-flight
 * flag and turning the error into one UI outcome through the repository's listener. For an
 * ApiError, codes 400 and 404, and 401 without a cause, log the user out when the activity is
 * alive, then show that code. A 401 with a cause stores the cause as the new sign-in token and
 * sends the post request again. Code 201 shows the error's message or the repository's default. A
 * lost connection shows -99, and anything still unhandled shows -26.
 */
package unnamed;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ApiErrorListener2 implements Response.ErrorListener {
    public final BaseActivity request;
    public final PublishPostFailedRequest callback;
    public final ChannelPostRepository owner;

    public ApiErrorListener2(ChannelPostRepository publishPostApiCall,
                             BaseActivity activity,
                             PublishPostFailedRequest publishPostFailedRequest) {
        owner = publishPostApiCall;
        request = activity;
        callback = publishPostFailedRequest;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        // The flag is cleared before the listener check, so it is reset even when nobody is
        // notified.
        ChannelPostRepository.isRequestInFlight = false;
        // True means the error is still unhandled and should reach the generic -26 branch at the
        // end; each handled case sets it to false.
        boolean vol = true;
        // Without a listener, the error is dropped silently.
        if (owner.listener != null) {

            // A non-ApiError, or an ApiError with a null code, skips the switch and leaves the
            // flag true; the null check also keeps the Integer switch from unboxing null.
            if (error instanceof ApiError && ((ApiError) error).getCode() != null) {
                ApiError term = ((ApiError) error);
                switch (term.getCode()) {
                    case 400:
                        if (AppUtils2.isContextAlive(request)) {
                            AccountVerifier.logoutUser(request);
                        }
                        owner.listener.hideProgressBar();
                        owner.listener.showError(400, null, null);
                        vol = false;
                        break;
                    case 401:
                        if (((ApiError) error).getErrCause() != null && !((ApiError) error).getErrCause().isEmpty()) {
                            AppStateStore.access().setUserSignInToken(((ApiError) error).getErrCause());
                            // The retry uses the token just stored; the in-flight flag is then set
                            // again because it was cleared at the top.
                            owner.createPostRequest((ActivityContext) request, callback);
                            ChannelPostRepository.isRequestInFlight = true;
                            vol = false;
                        } else {
                            if (AppUtils2.isContextAlive(request)) {
                                AccountVerifier.logoutUser(request);
                            }
                            owner.listener.hideProgressBar();
                            owner.listener.showError(401, null, null);
                            vol = false;
                        }
                        break;
                    case 404:
                        if (AppUtils2.isContextAlive(request)) {
                            AccountVerifier.logoutUser(request);
                        }
                        owner.listener.hideProgressBar();
                        owner.listener.showError(404, null, null);
                        vol = false;
                        break;
                    case 201:
                        owner.listener.hideProgressBar();
                        if (((ApiError) error).getMessage() != null && !((ApiError) error).getMessage().isEmpty()) {
                            owner.listener.showError(201, ((ApiError) error).getMessage(), null);
                        } else {
                            owner.listener.showError(201, owner.defaultErrorMessage, null);
                        }
                        vol = false;
                        break;
                    // Unlisted codes, such as 500, go to the generic error below with the error's
                    // own message.
                    default:
                        vol = true;
                        break;
                }
            }


            if (error instanceof NoConnectionError) {

                owner.listener.hideProgressBar();
                owner.listener.showError(-99, owner.defaultErrorMessage, null);
                vol = false;

            }

            // For example, an ApiError with code 500 and message "boom" reaches here and shows -26
            // with "boom"; with no message, it shows the repository default.
            if (vol) {

                owner.listener.hideProgressBar();
                if (error.getMessage() != null) {
                    owner.listener.showError(-26, error.getMessage(), null);
                } else {
                    owner.listener.showError(-26, owner.defaultErrorMessage, null);
                }
            }


        }
    }
}
