/*
 * Clears the shared in-flight flag, then does nothing more unless the repository has a listener. A
 * status code is read only from an ApiError, and codes 201, 432, 404, 401 and 400 each hide the
 * progress bar and report their own code, except a 401 that carries a cause. That case stores the
 * cause as the sign-in token, calls addChannel again with the same body and tag, and marks a
 * request as in flight again. Other codes, errors that are not ApiError, and connection failures
 * reach the closing checks.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for addChannel requests. It turns API codes into listener.onAddChannelError calls, or
 * retries once with a new token on a 401.
 */
public final class RequestErrorListener2 implements Response.ErrorListener {

    public final Activity activity;
    /**
     * Handed back to the listener as the last argument in every report except the 432 case.
     */
    public final String callbackTag;
    public final ChannelPostRepository presenter;
    /**
     * Serialized to JSON in the 432 report and sent again unchanged in the 401 retry.
     */
    public final ChannelBatch requestBody;
    /**
     * Used only as the third argument of the 432 report.
     */
    public final String fallbackMessage;

    public RequestErrorListener2(
        ChannelPostRepository presenter,
        Activity activity,
        String callbackTag, ChannelBatch requestBody,
        String fallbackMessage
    ) {
        this.presenter = presenter;
        this.activity = activity;
        this.callbackTag = callbackTag;
        this.requestBody = requestBody;
        this.fallbackMessage = fallbackMessage;
    }


    @Override
    public final void onErrorResponse(VolleyError err) {
        err.getMessage();
        // Cleared before any branch runs. The 401 retry sets it back to true only after addChannel
        // has been called.
        ChannelPostRepository.isRequestInFlight = false;
        // With no listener, no error is reported and no retry is made.
        if (this.presenter.listener != null) {
            boolean unhandled = true;
            Integer code = null;
            // Only an ApiError with a non-null code reaches the switch. Every other VolleyError
            // keeps unhandled at true.
            if (err instanceof ApiError) {
                ApiError apiError = (ApiError) err;
                if (apiError.getCode() != null) {
                    code = apiError.getCode();
                }
            }

            if (code != null) {
                int responseCode = code;
                Activity currentActivity = this.activity;
                ApiError apiError;
                switch (responseCode) {
                    case 201:
                        apiError = (ApiError) err;
                        String message;
                        // A null or empty message falls back to the repository's
                        // defaultErrorMessage.
                        if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                            message = apiError.getMessage();
                        } else {
                            message = this.presenter.defaultErrorMessage;
                        }

                        this.presenter.listener.hideProgressBar();
                        this.presenter.listener.onAddChannelError(
                            201,
                            message,
                            this.callbackTag
                        );
                        unhandled = false;
                        break;
                    case 432:
                        unhandled = false;
                        this.presenter.listener.hideProgressBar();
                        // Unlike the other cases, the message slot carries the request body
                        // serialized with the plain Gson, and the tag slot carries
                        // fallbackMessage.
                        this.presenter.listener.onAddChannelError(
                                432,
                                TypedHolder.getMainInstance().getPlainGson().toJson(this.requestBody),
                                this.fallbackMessage
                        );
                        break;
                    case 404:
                        unhandled = false;
                        // The error screen needs a live activity, but the listener is notified
                        // either way.
                        if (AppUtils2.isContextAlive(currentActivity)) {
                            LayoutUtils.showErrorScreen(currentActivity);
                        }

                        this.presenter.listener.hideProgressBar();
                        this.presenter.listener.onAddChannelError(404, null, this.callbackTag);
                        break;
                    case 401:
                        apiError = (ApiError) err;
                        // A non-empty cause is treated as the new sign-in token, and the same
                        // request is issued again. Without a cause, the code is reported like a
                        // 404.
                        if (apiError.getErrCause() != null && !apiError.getErrCause().isEmpty()) {
                            String errCause = apiError.getErrCause();

                            AppStateStore.getInstance().setUserSignInToken(errCause);
                            this.presenter.addChannel(this.activity, requestBody, this.callbackTag);
                            ChannelPostRepository.isRequestInFlight = true;
                        } else {
                            if (AppUtils2.isContextAlive(currentActivity)) {
                                LayoutUtils.showErrorScreen(currentActivity);
                            }

                            this.presenter.listener.hideProgressBar();
                            this.presenter.listener.onAddChannelError(401, null, this.callbackTag);
                        }
                        unhandled = false;
                        break;
                    case 400:
                        unhandled = false;
                        if (AppUtils2.isContextAlive(currentActivity)) {
                            LayoutUtils.showErrorScreen(currentActivity);
                        }

                        this.presenter.listener.hideProgressBar();
                        this.presenter.listener.onAddChannelError(400, null, this.callbackTag);
                        break;
                    // Unlisted codes keep unhandled at true. For example, code 500 is reported as
                    // -26 with the error's message.
                    default:
                        break;
                }
            }

            // -99 marks no connection. -26 covers every error not matched above, using the error
            // message or else the repository default message.
            if (err instanceof NoConnectionError) {
                this.presenter.listener.hideProgressBar();
                this.presenter.listener.onAddChannelError(
                        -99,
                        this.presenter.noConnectionMessage,
                        this.callbackTag
                );
            } else if (unhandled) {
                // A NoConnectionError is tested first, so it is reported as -99 even when
                // unhandled is true, and never also as -26.
                this.presenter.listener.hideProgressBar();
                this.presenter
                        .listener.onAddChannelError(
                                -26,
                                err.getMessage() != null
                                        ? err.getMessage()
                                        : this.presenter.defaultErrorMessage,
                                this.callbackTag);
            }

        }
    }

}
