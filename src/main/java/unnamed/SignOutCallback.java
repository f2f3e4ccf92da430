package unnamed;

import android.util.Log;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.ClearCredentialException;

/**
 * Result of clearing the signed-in Google credential on sign-out (kind 23). Either way the app's
 * own sign-out goes on; a success forgets the signed-in Google credential and the stored social
 * sign-in info (the request built in initGoogleLogin stays for the next sign-in).
 */
public final class SignOutCallback implements CredentialManagerCallback<Void, ClearCredentialException> {
    private static final String TAG = "SignOutCallback";

    public final SocialLoginHelper helper;
    public final int kind;

    public SignOutCallback(SocialLoginHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onResult(Void result) {
        LogUtil.debug(TAG, "Google credential state cleared");
        helper.googleCredential = null;
        ActionHelper.getInstance().setSocialSignInInfo("");
    }

    @Override
    public void onError(ClearCredentialException error) {
        Log.w(TAG, "Clearing the Google credential state failed: " + error.getMessage());
    }
}
