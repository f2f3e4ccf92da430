/*
 * Handles a Volley response whose body is used as the query string of an OAuth authorize URL. A
 * null or empty body is reported as a failure through the helper's login listener. Otherwise the
 * URL is built from the server base with force_login added. It is passed, with the sign-in and
 * channel flags, to the Twitter login activity, which is started for result with request code
 * 110219. Failures while launching are logged and reported to the same listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.talrono.obsociallogin.twitter.ui.activity.ObSocialLoginTwitterLoginActivity;

public final class TwitterAuthResponseListener implements Response.Listener {
    public final SocialLoginHelper helper;
    public final Activity activity;
    public final boolean fromChannel;

    public TwitterAuthResponseListener(SocialLoginHelper socialLoginHelper, Activity activity, boolean fromChannel) {
        this.helper = socialLoginHelper;
        this.activity = activity;
        this.fromChannel = fromChannel;
    }

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        LogHelper.logValue("onResponse:  response --> ", response, "SocialLoginHelper");
        SocialLoginHelper socialLoginHelper = this.helper;
        // A null or empty body ends here; when no login listener is set, the failure goes
        // unreported.
        if (response == null || response.isEmpty()) {
            SocialSignInFragment socialSignInFragment = socialLoginHelper.loginListener;
            if (socialSignInFragment != null) {
                socialSignInFragment.onSignInFailed(
                        new Throwable("Response getting Empty"));
                return;
            }
            return;
        }
        AppLog.debug("SocialLoginHelper", "onResponse: response  --> ".concat(response));
        if (response.isEmpty()) {
            AppLog.debug("SocialLoginHelper", "createAuthUrl: Auth getting null close webview --> ");
            SocialSignInFragment socialSignInFragment = socialLoginHelper.loginListener;
            if (socialSignInFragment != null) {
                socialSignInFragment.onSignInFailed(
                        new Throwable("oauth_token is Empty or  missing"));
            }
            return;
        }
        AppLog.debug("SocialLoginHelper", "createAuthUrl: oauth_token --> ".concat(response));
        AppLog.debug("SocialLoginHelper", "createAuthUrl: ObSocialLoginConstants.TW_PARAM_FORCE_LOGIN --> &force_login=true");
        // For example, the body "oauth_token=abc" gives base +
        // "/oauth/authorize?oauth_token=abc&force_login=true"; force_login asks the service to
        // show its login form even to a signed-in user.
        String authUrl =
                (ServerConfig.baseUrl() + "/oauth/authorize?")
                        .concat(response)
                        .concat("&force_login=true");
        LogHelper.logValue("createAuthUrl: Url --> ", authUrl, "SocialLoginHelper");
        try {
            Intent intent = new Intent();
            // With no activity, nothing is launched and the listener is not told; only a debug
            // line is written.
            if (this.activity != null) {
                Activity clz = this.activity;
                new ObSocialLoginTwitterLoginActivity();
                intent.setClass(clz, ObSocialLoginTwitterLoginActivity.class);
                // The extra keys end with a space, and the receiving activity must read these
                // exact strings.
                intent.putExtra("authentication_url ", authUrl);
                intent.putExtra("is_from_social_sign_in ", true);
                intent.putExtra("is_from_channel_sign_in ", this.fromChannel);
                this.activity.startActivityForResult(intent, 110219);
            } else {
                AppLog.debug("SocialLoginHelper", "you must call from() first");
            }
        } catch (Throwable e) {
            // Any throwable from building or starting the intent, such as
            // ActivityNotFoundException, is passed on to onSignInFailed.
            e.printStackTrace();
            SocialSignInFragment socialSignInFragment2 = socialLoginHelper.loginListener;
            if (socialSignInFragment2 != null) {
                socialSignInFragment2.onSignInFailed(e);
            }
        }
    }
}
