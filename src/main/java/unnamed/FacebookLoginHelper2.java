/*
 * Checks for a live Facebook access token and starts a Facebook login that asks for Instagram and
 * page-publishing permissions. getCallbackManager lazily creates the one CallbackManager that both
 * login steps share. loginWithInstagram drops the previous callback and session, starts a
 * read-permission login through the activity's result registry, and registers a CallbackDispatcher
 * on that manager to receive the outcome.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistryOwner;
import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;

import java.util.Arrays;

public final class FacebookLoginHelper2 {
    public static final int LOGIN_REQUEST_CODE = 0;
    public Object loginState;
    public CallbackManager callbackManager;

    public FacebookLoginHelper2() {
    }

    public final CallbackManager getCallbackManager() {
        if (this.callbackManager == null) {
            this.callbackManager = CallbackManager.Factory.create();
        }

        return this.callbackManager;
    }


    /**
     * Returns the token only when one exists and has not expired, otherwise null. The token is
     * read again after the check, and a null on that second read also gives null.
     */
    public static AccessToken getCurrentAccessToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        boolean loggedIn;
        if (token != null && !token.isExpired()) {
            loggedIn = true;
        } else {
            loggedIn = false;
        }

        AppLog.debug("FacebookLogin", "checkIsAccessTokenAvailable: isLoggedIn  --> " + loggedIn);
        if (loggedIn) {
            token = AccessToken.getCurrentAccessToken();
            if (token != null) {
                return token;
            }
            AppLog.debug("FacebookLogin", "getCurrentFaceBookToken: return NUll --> ");
        } else {
            AppLog.debug("FacebookLogin", "getCurrentFaceBookToken: Login not --> ");
        }

        return null;
    }

    public final void loginWithInstagram(Activity activity) {
        AppLog.debug("FacebookLogin", "lunchInstagramFlow:  --> ");
        // An activity that fails the validity check starts no login and registers nothing.
        if (ActivityStateUtils.isValidActivity(activity)) {
            LoginManager.getInstance().unregisterCallback(this.getCallbackManager());
            // Logging out first means the login starts with no current token.
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
            // The cast requires the activity to be an ActivityResultRegistryOwner.
            LoginManager.getInstance().logInWithReadPermissions((ActivityResultRegistryOwner) activity, this.getCallbackManager(), Arrays.asList("instagram_basic", "pages_manage_posts", "instagram_content_publish", "business_management"));
            LoginManager.getInstance().registerCallback(this.getCallbackManager(), new CallbackDispatcher(this, 20));
        }

    }
}
