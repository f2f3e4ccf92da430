package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.talrono.obsociallogin.twitter.ui.activity.ObSocialLoginTwitterLoginActivity;

/**
 * Handles the request-token response of the Twitter OAuth flow
 * and starts the web login activity.
 * <p>
 * The response is appended to the authorization URL, which is then
 * opened in the login screen for user authentication.
 * </p>
 *
 */
public final class TwitterAuthListener implements Response.Listener<String> {

    public final TwitterLogin login;
    public final Activity activity;
    public final SocialChannelListFragment fragment;

    /**
     * Constructs a new {@code TwitterAuthListener}.
     *
     * @param m          the parent {@link TwitterLogin} object handling the login process
     * @param activity     the parent {@link Activity} from which login is initiated (if applicable)
     * @param fragment  the parent {@link SocialChannelListFragment} context (if the login is triggered from a fragment)
     */
    public TwitterAuthListener(TwitterLogin m, Activity activity, SocialChannelListFragment fragment) {
        login = m;
        this.activity =  activity;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {

        DateUtils2.log("onResponse:  response --> ", response, "TwitterLogin");
        TwitterLogin m = this.login;

        // A null or empty response logs error 5 and dismisses the progress dialog.
        if (response != null && !response.isEmpty()) {
            ObSocialLoginCommonMethods.log("TwitterLogin", "onResponse: response  --> " + response);

            m.hideProgressDialog();

            if (!response.isEmpty()) {
                String oauthToken = response;
                ObSocialLoginCommonMethods.log("TwitterLogin", "createAuthUrl: oauth_token --> " + oauthToken);

                // The response text is appended as-is to the query string, ahead of force_login.
                String url = ServerConfig.baseUrl() + "/oauth/authorize?" + oauthToken + "&force_login=true";
                DateUtils2.log("createAuthUrl: Url --> ", url, "TwitterLogin");

                Activity activity = this.activity;

                try {
                    Intent intent = new Intent();
                    if (activity != null) {
                        // The login object keeps the launching activity before the screen is
                        // started.
                        m.activity =  activity;
                        intent.setClass(activity, new ObSocialLoginTwitterLoginActivity().getClass());
                        // The extra key ends with a space. The login activity must read exactly
                        // this string.
                        intent.putExtra("authentication_url ", url);
                        // The result comes back under request code 110219, so the result handler
                        // must check that same code.
                        activity.startActivityForResult(intent, 110219);

                    } else {
                        // The fragment is used only when no activity was given, and only while it
                        // is attached, so that getActivity() is non-null.
                        if (this.fragment != null && this.fragment.getActivity() != null) {
                            intent.setClass(this.fragment.getActivity(), new ObSocialLoginTwitterLoginActivity().getClass());
                            intent.putExtra("authentication_url ", url);
                            this.fragment.startActivityForResult(intent, 110219);
                        } else {
                            // With neither an activity nor an attached fragment, nothing is
                            // started and the failure is only logged.
                            ObSocialLoginCommonMethods.log("TwitterLogin", "you must call from() first");
                            ObSocialLoginCommonMethods.log("TwitterLogin", "getRequestToken: Error : 8 --> ");
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ObSocialLoginCommonMethods.log("TwitterLogin", "getRequestToken: Error : 7 --> ");
                }

            } else {
                ObSocialLoginCommonMethods.log("TwitterLogin", "createAuthUrl: Auth getting null close webview --> ");
                ObSocialLoginCommonMethods.log("TwitterLogin", "getRequestToken: Error : 6 --> ");
            }

        } else {
            ObSocialLoginCommonMethods.log("TwitterLogin", "getRequestToken: Error : 5 --> ");
            m.getClass();
            m.hideProgressDialog();
        }
    }
}
