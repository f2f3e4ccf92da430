package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;

/**
 * The signed-in account: signing in with a social provider on the app's server, and signing out
 * (the stored sign-in token is cleared). Results go to the registered ApiStatusListener.
 */
public final class AccountManager {
    private static AccountManager instance;

    /** True while a sign-in or account request is waiting for the server. */
    public static boolean isRequestInProgress = false;

    /** Receives APIRunning, hideProgressBar and the status callbacks. */
    public ApiStatusListener listener;
    /** Message reported when the server gives no usable answer. */
    public String defaultMessage = "Something went wrong. Please try again.";

    private AccountManager() {
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) instance = new AccountManager();
        return instance;
    }

    public void setApiStatusListener(ApiStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the provider's account (1 Google, 2 Facebook, 3 Twitter) to the server. A 200 stores
     * the returned sign-in token and the account's sign-in details; the status and the server's
     * message go to userSignInStatus.
     */
    public void signInWithSocial(int provider, int signInType, ObSocialLoginResponse login, Activity activity) {
        if (login == null || !AppUtils2.isActivityAlive(activity)) return;
        JsonObject body = new JsonObject();
        body.addProperty("login_type", provider);
        body.addProperty("sign_in_type", signInType);
        if (provider == 1 && login.getObSocialSignInGoogle() != null) {
            GoogleSignInData google = login.getObSocialSignInGoogle();
            body.addProperty("account_id", google.getAccountId());
            body.addProperty("user_name", google.getUserName());
            body.addProperty("email_id", google.getEmailId());
            body.addProperty("profile_url", google.getProfileUrl());
        } else if (provider == 2 && login.getObSocialSignInFacebook() != null) {
            FacebookLoginInfo facebook = login.getObSocialSignInFacebook();
            body.addProperty("account_id", facebook.getUserId());
            body.addProperty("user_name", facebook.getUserName());
            body.addProperty("email_id", facebook.getEmailId());
            body.addProperty("profile_url", facebook.getProfileUrl());
        } else if (provider == 3 && login.getObSocialSignInTwitter() != null) {
            TwitterAccount twitter = login.getObSocialSignInTwitter();
            body.addProperty("account_id", twitter.getUserId());
            body.addProperty("user_name", twitter.getUserName());
            body.addProperty("email_id", twitter.getEmailId());
            body.addProperty("profile_url", twitter.getProfileUrl());
        } else {
            return;
        }
        isRequestInProgress = true;
        if (listener != null) listener.APIRunning();
        GsonRequest2<LoginResponse> request = new GsonRequest2<>(ServerConfig.baseUrl() + "/api/do-social-sign-in",
                new Gson().toJson(body), LoginResponse.class, null,
                response -> onSignInResponse(response, login),
                error -> onRequestError(error));
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        TaggedHolder2.getInstance(activity.getApplicationContext()).addRequest(request);
    }

    private void onSignInResponse(LoginResponse response, ObSocialLoginResponse login) {
        isRequestInProgress = false;
        if (listener != null) listener.hideProgressBar();
        Integer code = response == null ? null : response.getCode();
        if (code == null) {
            if (listener != null) listener.userSignInStatus(-26, defaultMessage);
            return;
        }
        if (code == 200 && response.getResponse() != null) {
            UserSession.getInstance().setUserSignInToken(response.getResponse().getSessionToken());
            AppStateStore.getInstance().setUserSignInDetails(new Gson().toJson(login, ObSocialLoginResponse.class));
        }
        if (listener != null) listener.userSignInStatus(code, response.getMessage());
    }

    private void onRequestError(VolleyError error) {
        isRequestInProgress = false;
        if (listener != null) {
            listener.hideProgressBar();
            if (error instanceof ApiError && ((ApiError) error).getCode() != null) {
                // The server's own answer (e.g. 433 with the account, when it has no e-mail).
                listener.userSignInStatus(((ApiError) error).getCode(), error.getMessage());
                return;
            }
            int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -99;
            listener.userSignInStatus(code, defaultMessage);
        }
    }

    /** Signs out on this device: the stored sign-in token and details are cleared. */
    public void logout(Context context) {
        removeSession(context);
    }

    /** Clears the signed-in session; the app then counts as signed out. */
    public static void removeSession(Context context) {
        UserSession.getInstance().setUserSignInToken(null);
        AppStateStore.getInstance().setUserSignInDetails(null);
    }

    /**
     * After the server rejected the session token: signs out and returns to the main screen,
     * where the user can sign in again.
     */
    public static void launch(Activity activity) {
        if (!AppUtils2.isActivityAlive(activity)) return;
        removeSession(activity);
        Class<?> main = AppUtils2.isTablet(activity) ? BusinessCardMainActivityTab.class : BusinessCardMainActivity.class;
        Intent intent = new Intent(activity, main);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
