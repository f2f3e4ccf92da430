package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.talrono.obsociallogin.pinterest.ui.activity.ObSocialLoginPinterestLoginActivity;

/**
 * Last step of the Pinterest sign-in: the user account read with the new access token. The login
 * screen finishes with RESULT_OK, the account as JSON under "authentication_response " (the key
 * the Twitter login uses, trailing space included) and the token reply under
 * "access_token_response ". No account finishes it with an error.
 */
public final class PinterestUserAccountListener implements Response.Listener {
    public final ObSocialLoginPinterestLoginActivity activity;
    public final PinterestTokenResponse tokenResponse;

    public PinterestUserAccountListener(ObSocialLoginPinterestLoginActivity activity, PinterestTokenResponse tokenResponse) {
        this.activity = activity;
        this.tokenResponse = tokenResponse;
    }

    @Override
    public final void onResponse(Object response) {
        PinterestUserDetails userDetails = (PinterestUserDetails) response;
        AppLog.logDebug("ObSocialLoginPinterestLoginActivity", "onResponse: user account --> " + (userDetails != null));
        activity.dismissProgressDialog();
        if (userDetails == null) {
            activity.finishWithError("onResponse: user account getting null");
            return;
        }
        if (!ActivityStateUtils.isActivityValid(activity)) {
            return;
        }
        Gson gson = new Gson();
        Intent result = new Intent();
        result.putExtra("authentication_response ", gson.toJson(userDetails, PinterestUserDetails.class));
        result.putExtra("access_token_response ", gson.toJson(tokenResponse, PinterestTokenResponse.class));
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
