/*
 * Handles the reply to a sign-out request. It first clears the static in-progress flag. A non-null
 * reply clears the stored session and reports 200 with the reply's message. A null reply reports
 * -26 with the verifier's error message. Each report first hides the progress bar and is skipped
 * when no listener is set.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;

public final class SignOutListener implements Response.Listener {
    public final Activity activity;
    public final AccountVerifier accountVerifier;

    public SignOutListener(AccountVerifier accountVerifier2, Activity activity2) {
        this.accountVerifier = accountVerifier2;
        this.activity = activity2;
    }

    @Override
    public final void onResponse(Object response) {
        BaseResponse baseResponse = (BaseResponse) response;
        AccountVerifier.inProgress = false;
        AccountVerifier accountVerifier2 = this.accountVerifier;
        if (baseResponse != null) {
            accountVerifier2.getClass();
            // The session is cleared even when no listener is set.
            AccountVerifier.clearSession(this.activity);
            ApiStatusListener apiStatusListener = accountVerifier2.listener;
            if (apiStatusListener != null) {
                apiStatusListener.hideProgressBar();
                accountVerifier2.listener.userSignOutStatus(200, baseResponse.getMessage());
                return;
            }
            return;
        }
        ApiStatusListener apiStatusListener2 = accountVerifier2.listener;
        if (apiStatusListener2 != null) {
            apiStatusListener2.hideProgressBar();
            accountVerifier2.listener.userSignOutStatus(-26, accountVerifier2.errorMessage);
        }
    }
}
