package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrono.obsociallogin.twitter.ui.activity.ObSocialLoginTwitterLoginActivity;

/**
 * The Twitter access token request failed: the progress dialog closes and the login screen ends
 * with the error as its result.
 */
public final class AccessTokenErrorListener implements Response.ErrorListener {
    public final ObSocialLoginTwitterLoginActivity activity;

    public AccessTokenErrorListener(ObSocialLoginTwitterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.dismissProgressDialog();
        String message = error != null && error.getMessage() != null ? error.getMessage() : "Twitter access token request failed";
        activity.finishWithError(message);
    }
}
