/*
 * Volley success callback for OTP verification. It clears the shared in-progress flag and hides
 * the progress bar. A response with a non-null code then resets the custom-email flag, sets email
 * type 1 and reports status 200 with the server message. Any other response reports -26 with the
 * presenter's stored error message.
 */
package unnamed;

import com.android.volley.Response;

/**
 * Handles the response of the OTP verification request.
 */
public final class OtpVerifyResponseListener implements Response.Listener{

    public final AccountVerifier presenter;

    public OtpVerifyResponseListener(final AccountVerifier presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(final Object response){
        final BaseResponse baseResponse = (BaseResponse) response;
        // Cleared before any branch, so both outcomes release the flag.
        AccountVerifier.inProgress = false;

        final ApiStatusListener listener = this.presenter.listener;
        if (listener != null) {
            listener.hideProgressBar();
        }

        // Only the code's presence is checked, so any non-null value takes the 200 path.
        if (baseResponse != null && baseResponse.getCode() != null) {
            AppStateStore.getInstance().setCustomEmailAdded(false);
            AppStateStore.getInstance().setUserEmailType(1);

            // The listener is re-read before each use and may be null; then nothing is reported.
            final ApiStatusListener listener2 = this.presenter.listener;
            if (listener2 != null) {
                listener2.userVerifyOtpStatus(200, baseResponse.getMessage());
            }
            return;
        }

        final ApiStatusListener listener3 = this.presenter.listener;
        if (listener3 != null) {
            listener3.userVerifyOtpStatus(-26, this.presenter.errorMessage);
        }
    }

}
