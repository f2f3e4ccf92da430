/*
 * Handles a failed request that adds a personal Instagram channel. It clears the shared in-flight
 * flag, reads the numeric code from an ApiError, and reports each known code to the repository's
 * listener after hiding the progress bar. A 0x191 error with a non-empty cause is not reported:
 * the cause is stored as the sign-in token and the same payload and image are sent again through
 * the repository. A NoConnectionError is reported separately, and any error that no branch handled
 * falls through to a generic report.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;

public final class InstagramErrorListener implements Response.ErrorListener {
    /**
     * These fields hold everything addPersonalProfileChannel needs to send the post again, plus
     * the message used in the 0x1b0 report.
     */
    public final boolean allowRetry;
    public final Activity activity;
    public final ChannelRequest payload;
    public final String shareMessage;
    public final File imageFile;
    public final ChannelPostRepository presenter;

    public InstagramErrorListener(ChannelPostRepository presenter, Activity activity, boolean allowRetry, ChannelRequest payload, File imageFile, String message) {
        this.presenter = presenter;
        this.activity = activity;
        this.allowRetry = allowRetry;
        this.payload = payload;
        this.imageFile = imageFile;
        this.shareMessage = message;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();

        // The flag is cleared before the listener check, so it drops even when nobody is
        // listening.
        ChannelPostRepository.isRequestInFlight = false;
        ChannelPostRepository presenter = this.presenter;
        if (presenter.listener == null) {
            return;
        }

        ApiError apiError;
        Integer code;
        // Only an ApiError that carries a code reaches the per-code branches. Anything else leaves
        // code null and goes on to the connection and fallback checks.
        if (error instanceof ApiError && (apiError = (ApiError) error).getCode() != null) {
            code = apiError.getCode();
        } else {
            code = null;
        }

        boolean fallbackError = true;

        if (code != null) {
            Activity ctx = activity;
            // 0x190 and 0x194 (400 and 404), and 0x191 (401) without a cause, also run
            // LayoutUtils.handleError, but only while the activity is still alive.
            if (code == 0x190) {
                if (AppUtils2.isContextAlive(ctx)) {
                    LayoutUtils.handleError(ctx);
                }
                presenter.listener.hideProgressBar();
                presenter.listener.onAddPersonalProfileChannelError(0x190, null, "channel_personal_instagram");
                fallbackError = false;
            } else if (code == 0x191) {
                ChannelRequest payload = this.payload;
                ApiError authError = (ApiError) error;
                // A non-empty cause is saved and the same post is sent again. The progress bar
                // stays up and the flag is set back to true after the request is sent again.
                if (authError.getErrCause() != null && !authError.getErrCause().isEmpty()) {
                    // Store the returned cause and send the post again.
                    String errCause = authError.getErrCause();
                    AppStateStore.getInstance().setUserSignInToken(errCause);
                    File imageFileForRetry = this.imageFile;
                    presenter.addPersonalProfileChannel(ctx, allowRetry, payload, imageFileForRetry);
                    ChannelPostRepository.isRequestInFlight = true;
                } else {
                    if (AppUtils2.isContextAlive(ctx)) {
                        LayoutUtils.handleError(ctx);
                    }
                    presenter.listener.hideProgressBar();
                    presenter.listener.onAddPersonalProfileChannelError(0x191, null, "channel_personal_instagram");
                }
                fallbackError = false;
            } else if (code == 0x194) {
                if (AppUtils2.isContextAlive(ctx)) {
                    LayoutUtils.handleError(ctx);
                }
                presenter.listener.hideProgressBar();
                presenter.listener.onAddPersonalProfileChannelError(0x194, null, "channel_personal_instagram");
                fallbackError = false;
            } else if (code == 0x1b0) {
                presenter.listener.hideProgressBar();
                // Unlike the other codes, 0x1b0 (432) passes the payload serialized to JSON by
                // Gson, and passes shareMessage where the others pass the channel tag.
                presenter.listener.onAddPersonalProfileChannelError(0x1b0, TypedHolder.getMainInstance().getGson().toJson(payload), shareMessage);
                fallbackError = false;
            } else if (code == 0xc9) {
                presenter.listener.hideProgressBar();
                ApiError resultError = (ApiError) error;
                // Uses the server message when it is non-empty, and the repository default
                // otherwise.
                presenter.listener.onAddPersonalProfileChannelError(0xc9, resultError.getMessage() != null && !resultError.getMessage().isEmpty() ? resultError.getMessage() : presenter.defaultErrorMessage,
                        "channel_personal_instagram");
                fallbackError = false;
            }
        }

        // This check runs whatever the code was, and it reports -0x63 (-99) with the no-connection
        // text.
        if (error instanceof NoConnectionError) {
            presenter.listener.hideProgressBar();
            presenter.listener.onAddPersonalProfileChannelError(-0x63, presenter.noConnectionMessage, "channel_personal_instagram");
            fallbackError = false;
        }

        // Still true only when nothing above reported, for example an ApiError with code 500 or a
        // plain VolleyError. It reports -0x1a (-26) with the error's message, or with the default
        // when that message is null.
        if (fallbackError) {
            presenter.listener.hideProgressBar();
            String errMsg = error.getMessage();
            presenter.listener.onAddPersonalProfileChannelError(-0x1a, (errMsg != null) ? error.getMessage() : presenter.defaultErrorMessage, "channel_personal_instagram");
        }
    }
}
