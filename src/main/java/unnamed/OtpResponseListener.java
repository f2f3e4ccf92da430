/*
 * Volley success callback for an OTP send started by AccountVerifier. It clears the static
 * isSendingOtp flag and hides the owner's progress bar. It then reports status 200 with the server
 * message when the response has a code, or -26 with the owner's stored error message when it does
 * not.
 */
package unnamed;

import com.android.volley.Response;

public final class OtpResponseListener implements Response.Listener {
    public final AccountVerifier owner;

    public OtpResponseListener(AccountVerifier accountVerifier) {
        this.owner = accountVerifier;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        // A response that is not a BaseResponse throws ClassCastException here, before the sending
        // flag is reset.
        BaseResponse baseResponse = (BaseResponse) response;
        AccountVerifier.isSendingOtp = false;
        ApiStatusListener apiStatusListener = this.owner.statusListener;
        if (apiStatusListener != null) {
            apiStatusListener.hideProgressBar();
        }
        // Any non-null code counts as success; its value is never checked.
        if (baseResponse != null && baseResponse.getCode() != null) {
            ApiStatusListener apiStatusListener2 = this.owner.statusListener;
            if (apiStatusListener2 != null) {
                apiStatusListener2.userSendOtpStatus(200, baseResponse.getMessage());
                return;
            }
            return;
        }
        AccountVerifier accountVerifier = this.owner;
        ApiStatusListener apiStatusListener3 = accountVerifier.statusListener;
        if (apiStatusListener3 != null) {
            apiStatusListener3.userSendOtpStatus(-26, accountVerifier.errorMessage);
        }
    }
}
