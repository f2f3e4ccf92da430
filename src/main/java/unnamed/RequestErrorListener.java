/*
 * Handles Volley errors for a post-details request made through ChannelPostRepository. It clears
 * the repository's static in-flight flag and sorts the error into no connection, codes 400, 401,
 * 404 or 201, or anything else. Each case is reported through the repository's listener with a
 * numeric code and message. A 401 with an error cause is handled differently: the cause is stored
 * as the sign-in token and the request is reissued.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RequestErrorListener implements Response.ErrorListener {
    public final ChannelPostRepository presenter;
    public final Activity activity;
    public final String fallbackMessage;

    public RequestErrorListener(ChannelPostRepository presenter, Activity activity, String fallbackMessage) {
        super();
        this.presenter = presenter;
        this.activity = activity;
        this.fallbackMessage = fallbackMessage;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        // Cleared before the listener check, so the flag resets even when no listener is set and
        // the error goes unreported.
        ChannelPostRepository.isRequestInFlight = false;
        ChannelPostRepository presenter = this.presenter;
        if (presenter.listener != null) {
            Integer code = null;
            // code stays null for any error other than an ApiError with a code, which leads to the
            // final -26 report unless the error is a NoConnectionError.
            if ((error instanceof ApiError) && ((ApiError) error).getCode() != null) {
                code = ((ApiError) error).getCode();
            }

            // Checked before the code and reported as -99 with noConnectionMessage; unlike the
            // coded cases, this path does not hide the activity loader.
            if (error instanceof NoConnectionError) {
                presenter.listener.hideProgressBar();
                presenter.listener.onGetPostDetailsError(-99, presenter.noConnectionMessage, null);
                return;
            }

            if (code != null) {
                if (code.intValue() == 400) {
                    // The loader is hidden only while the activity is alive, but the listener's
                    // progress bar is hidden either way.
                    if (AppUtils2.isContextAlive(this.activity)) {
                        LayoutUtils.hideLoader(this.activity);
                    }

                    presenter.listener.hideProgressBar();
                    presenter.listener.onGetPostDetailsError(400, presenter.defaultErrorMessage, null);
                    return;
                }

                if (code.intValue() == 401) {
                    ApiError apiError = (ApiError) error;
                    if (apiError.getErrCause() == null || apiError.getErrCause().isEmpty()) {
                        if (AppUtils2.isContextAlive(this.activity)) {
                            LayoutUtils.hideLoader(this.activity);
                        }

                        presenter.listener.hideProgressBar();
                        presenter.listener.onGetPostDetailsError(401, presenter.defaultErrorMessage, null);
                        return;
                    }

                    // Set back to true just before the retry below, undoing the clear at the top.
                    ChannelPostRepository.isRequestInFlight = true;
                    String errCause = apiError.getErrCause();
                    AppStateStore.getInstance().setUserSignInToken(errCause);
                    // This listener's fallbackMessage is passed only to the retry. All reports use
                    // the presenter's defaultErrorMessage.
                    presenter.getPostDetails(this.activity, this.fallbackMessage);
                    return;
                }

                if (code.intValue() == 404) {
                    if (AppUtils2.isContextAlive(this.activity)) {
                        LayoutUtils.hideLoader(this.activity);
                    }

                    presenter.listener.hideProgressBar();
                    presenter.listener.onGetPostDetailsError(404, presenter.defaultErrorMessage, null);
                    return;
                }

                if (code.intValue() == 201) {
                    presenter.listener.hideProgressBar();
                    String message;
                    // Only code 201 reports the error's own message, falling back to
                    // defaultErrorMessage when that message is null or empty.
                    if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                        message = error.getMessage();
                    } else {
                        message = presenter.defaultErrorMessage;
                    }

                    presenter.listener.onGetPostDetailsError(201, message, null);
                    return;
                }
            }

            // Reached when the code is null or has any other value; for example, an ApiError with
            // code 500 ends here as -26.
            presenter.listener.hideProgressBar();
            presenter.listener.onGetPostDetailsError(-26, presenter.defaultErrorMessage, null);
        }
    }
}
