/*
 * Turns a failed upload request into results on the ImageUploader's callback. A positive code from
 * an ApiError picks the branch: 400 and unlisted codes report a message, 401 either stores the
 * error cause as the sign-in token and re-runs the upload or reports, and 404 first runs
 * LayoutUtils.handleNotFound. A NoConnectionError triggers the cancel and complete calls, then a
 * result with code -99 and the uploader's no-connection message. Every other error reaches a
 * generic report carrying the error's own message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.socialcardmaker.R;

public final class UploadErrorListener implements Response.ErrorListener {

    public final ImageUploader request;
    public final Activity activity;

    public UploadErrorListener(ImageUploader request, Activity activity) {
        this.request = request;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();

        boolean shouldDeliverError = true;
        int errorCode = 0;
        // The code is read only from an ApiError with a non-null code. A code of zero or below
        // skips the switch and falls through to the generic report with that code.
        if (error instanceof ApiError && ((ApiError) error).getCode() != null) {
            errorCode = ((ApiError) error).getCode();
        }

        if (errorCode > 0) {
            switch (errorCode) {
            // The callback gets null rather than an empty string when the error has no message.
            case 400:
                shouldDeliverError = false;
                if (this.request.callback != null) {
                    ApiError apiError = (ApiError)error;
                    String errMsg = null;
                    if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                        errMsg = apiError.getMessage();
                    }
                    this.request.callback.onResult(errorCode, errMsg, this.request.selectedFiles);
                }
                break;
            // A non-empty error cause is taken as a fresh sign-in token. The upload is then
            // retried with it, and the callback hears nothing on that path.
            case 401: {
                shouldDeliverError = false;
                String errMsg = null;
                ApiError apiError = (ApiError)error;
                if (apiError.getErrCause() != null && !apiError.getErrCause().isEmpty()) {
                    String errCause = apiError.getErrCause();
                    AppStateStore.getInstance().setUserSignInToken(errCause);
                    this.request.uploadSelectedFile(this.activity);
                } else {
                    if (this.request.callback != null) {
                        if (apiError.getMessage() != null && !apiError.getMessage().isEmpty()) {
                            errMsg = apiError.getMessage();
                        }
                        this.request.callback.onResult(errorCode, errMsg, this.request.selectedFiles);
                    }
                }
                break;
            }
            // The not-found result always carries a null message.
            case 404:
                shouldDeliverError = false;
                LayoutUtils.handleNotFound(this.activity);
                if (this.request.callback != null) {
                    this.request.callback.onResult(errorCode, null, this.request.selectedFiles);
                }
                break;
            default:
                shouldDeliverError = false;
                // This result is the only one the callback receives for these codes.
                if (this.request.callback != null) {
                    ApiError apiError = (ApiError)error;
                    String errorMessage = apiError.getMessage();
                    if (errorMessage == null || errorMessage.isEmpty()) {
                        Context mContext = this.request.context;
                        // An error without a message falls back to the upload-failed string, so
                        // the callback always gets text for these codes.
                        errorMessage = mContext.getString(R.string.err_upload_image_failed);
                    }
                    this.request.callback.onResult(errorCode, errorMessage, this.request.selectedFiles);
                }
                break;
            }
        }

        // This check is independent of the switch, so it runs whatever code was found. Unlike the
        // other branches it calls the callback without a null check, so a callback must be set.
        // The three calls run in order: cancel, complete, then the -99 result.
        if (error instanceof NoConnectionError) {
            shouldDeliverError = false;
            this.request.callback.onCancel2();
            this.request.callback.onComplete();
            this.request.callback.onResult(-99, this.request.noConnectionMessage, this.request.selectedFiles);
        }

        // Reached for errors that carry no ApiError code and are not NoConnectionError. Errors that
        // are not ApiError report code 0.
        if (shouldDeliverError) {
            if (this.request.callback != null) {
                this.request.callback.onResult(errorCode, error.getMessage(), this.request.selectedFiles);
            }
        }
    }
}
