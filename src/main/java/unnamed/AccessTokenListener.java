package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.Response;
import com.talrono.obsociallogin.linkedin.ui.activity.ObSocialLogin_LinkedInLoginActivity;
import com.talrono.obsociallogin.twitter.ui.activity.ObSocialLoginTwitterLoginActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Success side of the access-token exchange of the Twitter and LinkedIn sign-in screens.
 * <ul>
 * <li>Twitter answers {@code oauth_token=..&oauth_token_secret=..&user_id=..&screen_name=..}: the
 * pairs are turned into the JSON of a {@link TwitterAccount} and returned under
 * "authentication_response " with RESULT_OK.</li>
 * <li>LinkedIn answers JSON with the access token: it is kept as the LinkedIn login info and the
 * screen returns RESULT_OK with "LOGIN_SUCCESS".</li>
 * </ul>
 * An empty answer ends the screen with an error.
 */
public final class AccessTokenListener implements Response.Listener<String> {

    public final ObSocialLoginTwitterLoginActivity twitterActivity;
    public final ObSocialLogin_LinkedInLoginActivity linkedInActivity;

    public AccessTokenListener(ObSocialLoginTwitterLoginActivity activity) {
        this.twitterActivity = activity;
        this.linkedInActivity = null;
    }

    public AccessTokenListener(ObSocialLogin_LinkedInLoginActivity activity) {
        this.twitterActivity = null;
        this.linkedInActivity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (twitterActivity != null) {
            onTwitterToken(response);
        } else {
            onLinkedInToken(response);
        }
    }

    private void onTwitterToken(String response) {
        ObSocialLoginTwitterLoginActivity activity = twitterActivity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.dismissProgressDialog();
        if (response == null || response.isEmpty()) {
            activity.finishWithError("Twitter access token response is empty.");
            return;
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : response.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            }
        }
        if (values.get("oauth_token") == null) {
            activity.finishWithError("Twitter access token missing in response.");
            return;
        }
        Intent result = new Intent();
        result.putExtra("authentication_response ", activity.getGson().toJson(values));
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    private void onLinkedInToken(String response) {
        ObSocialLogin_LinkedInLoginActivity activity = linkedInActivity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.dismissProgressDialog();
        if (response == null || response.isEmpty()) {
            activity.finishWithError("LinkedIn access token response is empty.");
            return;
        }
        ActionHelper.getInstance().setLinkedinLoginInfo(response);
        Intent result = new Intent();
        result.putExtra("LOGIN_SUCCESS", "LOGIN_SUCCESS");
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
