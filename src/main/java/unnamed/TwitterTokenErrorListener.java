package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of the X (Twitter) request-token call that starts the sign-in: the wait dialog goes
 * and, while the screen is still there, the user is told the sign-in failed.
 */
public final class TwitterTokenErrorListener implements Response.ErrorListener {
    public final TwitterLogin login;

    public TwitterTokenErrorListener(TwitterLogin login) {
        this.login = login;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.debug("TwitterLogin", "getRequestToken: onErrorResponse --> " + (error != null ? error.getMessage() : null));
        login.hideProgressDialog();
        if (ActivityStateUtils.isActive(login.activity)) {
            Toast.makeText(login.activity, login.activity.getString(StringIds.obsociallogin_err_error_twitter),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
