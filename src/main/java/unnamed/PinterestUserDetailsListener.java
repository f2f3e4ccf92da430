/*
 * Handles a Pinterest token response by requesting the user's account details with that token. A
 * non-null response leads to a user-account request carrying a Bearer authorization header. The
 * request is queued with a success listener that gets the activity and the token response, and an
 * error listener that gets the activity. A null response, an activity that fails isActivityValid,
 * or any throwable while building the request instead dismisses the progress dialog and finishes
 * the activity with an error message.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.talrono.obsociallogin.pinterest.ui.activity.ObSocialLoginPinterestLoginActivity;

import java.util.HashMap;

public final class PinterestUserDetailsListener implements Response.Listener {

    public final ObSocialLoginPinterestLoginActivity activity;

    public PinterestUserDetailsListener(ObSocialLoginPinterestLoginActivity obSocialLoginPinterestLoginActivity) {
        this.activity = obSocialLoginPinterestLoginActivity;
    }

    @Override
    public final void onResponse(Object response) {
        PinterestTokenResponse pinterestTokenResponse = (PinterestTokenResponse) response;
        int resultCanceled = ObSocialLoginPinterestLoginActivity.resultCanceled;
        AppLog.logDebug("ObSocialLoginPinterestLoginActivity", "onResponse:  --> ");
        ObSocialLoginPinterestLoginActivity obSocialLoginPinterestLoginActivity = this.activity;
        if (pinterestTokenResponse == null) {
            obSocialLoginPinterestLoginActivity.dismissProgressDialog();
            obSocialLoginPinterestLoginActivity.finishWithError("onResponse: getting null");
            return;
        }

        AppLog.logDebug("ObSocialLoginPinterestLoginActivity", "onResponse: response --> " + pinterestTokenResponse);
        obSocialLoginPinterestLoginActivity.getClass();
        AppLog.logDebug("ObSocialLoginPinterestLoginActivity", "getUserDetails:  --> ");

        try {

            String accessToken = pinterestTokenResponse.getAccessToken();
            HashMap headers = new HashMap();
            // The header value is "Bearer " followed by the access token, so a null token gives
            // "Bearer null".
            headers.put("Authorization", "Bearer " + accessToken);
            // Only the header names are logged, not the token.
            AppLog.logInfo("ObSocialLoginPinterestLoginActivity", "API_TO_CALL: https://api.pinterest.com/v5/user_account" + "\nHeader:" + headers.keySet() + "\nRequest:");
            Request userAccountRequest = new UserAccountRequest(headers, new PinterestUserAccountListener(obSocialLoginPinterestLoginActivity, pinterestTokenResponse), new PinterestLoginErrorListener(obSocialLoginPinterestLoginActivity));
            if (ActivityStateUtils.isActivityValid(obSocialLoginPinterestLoginActivity)) {
                // Volley neither reads nor stores a cached response for this request.
                userAccountRequest.setShouldCache(false);
                // The arguments mean a 60000 ms timeout, one retry and a backoff multiplier of
                // 1.0, so Volley gives the retry up to 120000 ms.
                userAccountRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                TaggedHolder2.getInstance(obSocialLoginPinterestLoginActivity).addRequest(userAccountRequest);
                // Returning here keeps the error path below for the invalid-activity case only.
                return;
            }
            obSocialLoginPinterestLoginActivity.dismissProgressDialog();
            obSocialLoginPinterestLoginActivity.finishWithError(" Object getting null.");

        } catch (Throwable throwable) {

            obSocialLoginPinterestLoginActivity.dismissProgressDialog();
            throwable.printStackTrace();
            obSocialLoginPinterestLoginActivity.finishWithError("Crash : " + throwable.getLocalizedMessage());
        }

    }

}
