/*
 * Drives social sign-in and sign-out for Google, Facebook and Twitter, and turns a Google
 * credential into user data. Google needs initGoogleLogin first: it builds the credential option,
 * manager and request that sign-out later checks for. Facebook login resets the login manager,
 * asks for permissions chosen by the share target and registers a result handler on a lazily
 * created callback manager. Twitter login signs an OAuth 1.0 request-token call with HMAC-SHA1 and
 * queues it through Volley. Failures, including an invalid activity, go to loginListener when it
 * is set.
 */
package unnamed;

import android.app.Activity;
import android.os.CancellationSignal;
import android.util.Base64;

import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CredentialManager;
import androidx.credentials.GetCredentialRequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class SocialLoginHelper {

    public static final int DEFAULT_MODE = 0;
    /** The OAuth 1.0 request-token endpoint, under the app's one server base URL. */
    public static final String TWITTER_REQUEST_TOKEN_URL = ServerConfig.baseUrl() + "/oauth/request_token";
    /**
     * Static, so every helper instance shares one thread, and clear-credential results are
     * delivered on it one at a time.
     */
    private static final ExecutorService SIGN_OUT_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Set by initGoogleLogin; stays null when that call saw an invalid activity.
     */
    public CredentialManager credentialManager;
    public CallbackManager callbackManager;
    /**
     * Read by parseGoogleUser for the ID token, so it must be assigned before that call.
     */
    public GoogleIdTokenCredential googleCredential;
    /**
     * signOutWithoutCallback takes a non-null value here as the sign that Google sign-in was set
     * up.
     */
    public GetCredentialRequest googleCredentialRequest;
    public GetSignInWithGoogleOption googleOption;
    /**
     * Receives sign-in failures; when it is null, those failures go nowhere.
     */
    public SocialSignInFragment loginListener;
    public Gson gson;

    public SocialLoginHelper() {}

    /**
     * Builds the Google sign-in option from the client ID string resource, a credential manager
     * bound to the activity, and a request carrying that option; with an invalid activity nothing
     * is assigned.
     */
    public final void initGoogleLogin(Activity activity) {
        AppLog.info("SocialLoginHelper", " >>> initGoogleLoginHelper <<< :  -> ");

        AppLog.info("SocialLoginHelper", " >>> buildGoogleCredentialManager <<< :  -> ");

        if (ActivityStateUtils.isActivityValid(activity)) {
            googleOption = new GetSignInWithGoogleOption.Builder(activity.getString(StringIds.obsociallogin_google_sign_in_client_id)).build();
            credentialManager = CredentialManager.create(activity);
            GetSignInWithGoogleOption option = googleOption;
            Preconditions2.checkNotNull(option, "credentialOption");
            GetCredentialRequest request = new GetCredentialRequest.Builder().addCredentialOption(option).build();
            AppLog.info("SocialLoginHelper", " >>> setGoogleCredentialRequest <<< :  -> ");
            googleCredentialRequest = request;
        }
    }

    /**
     * Created once and reused, so the manager that is unregistered, passed to logIn and registered
     * again is always the same instance.
     */
    public final CallbackManager getFacebookCallback() {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        return callbackManager;
    }

    /**
     * Lazily builds one default Gson and returns it on later calls.
     */
    public final Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }

    /**
     * Order matters here. The earlier callback is removed and any session is logged out before the
     * new login starts. The result handler is registered last, with this helper and the target, so
     * the result can be handled per target.
     */
    public final void loginWithFacebook(Activity activity, ShareTarget2 wd) {
        AppLog.info("SocialLoginHelper", "lunchFacebookSignIn:  --> ");

        if (ActivityStateUtils.isActivityValid(activity)) {
            FacebookSdk.fullyInitialize();

            FacebookSdk.setIsDebugEnabled(false);
                    
            LoginManager.getInstance().unregisterCallback(getFacebookCallback());

            LoginManager.getInstance().logOut();

            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);

            // The target picks the permission list: groups only, pages and groups, or pages
            // through logInWithReadPermissions for every other target. A null target throws
            // NullPointerException at this switch.
            switch (wd) {
                case FACEBOOK_GROUP:
                    AppLog.info("SocialLoginHelper", "lunchFacebookSignIn: FACEBOOK_GROUP --> ");
                    // The activity is cast to ActivityResultRegistryOwner, so any other activity type throws
                    // ClassCastException.
                    LoginManager.getInstance().logIn((ActivityResultRegistryOwner) activity, getFacebookCallback(), Arrays.asList("email", "public_profile", "business_management", "publish_to_groups"));
                    break;
                case FB_PAGE_AND_FB_GROUP:
                    AppLog.info("SocialLoginHelper", "lunchFacebookSignIn: ALL --> ");
                    LoginManager.getInstance().logIn((ActivityResultRegistryOwner) activity, getFacebookCallback(), Arrays.asList("email", "public_profile", "pages_manage_posts", "business_management", "publish_to_groups"));
                    break;
                default:
                    AppLog.info("SocialLoginHelper", "lunchFacebookSignIn: LOGIN_PERMISSION || FACEBOOK_PAGE --> ");
                    LoginManager.getInstance().logInWithReadPermissions((ActivityResultRegistryOwner) activity, getFacebookCallback(), Arrays.asList("email", "public_profile", "pages_manage_posts", "business_management"));
                    break;
            }

            LoginManager.getInstance().registerCallback(getFacebookCallback(), new CompositeHandler(this, 18, wd, false));
            return;
        }
        // An invalid activity reports "Activity Null." instead of starting login.
        if (loginListener != null) {
            Throwable throwable = new Throwable("Activity Null.");
            loginListener.onSignInFailed(throwable);
        }
    }

    /**
     * Copies name, email and picture URL, using "" when there is no picture, then takes the
     * account id from the token's "sub" claim.
     */
    public final GoogleSignInData parseGoogleUser(GoogleIdTokenCredential googleIdTokenCredential) {
        AppLog.info("SocialLoginHelper", "parseToGoogleUser: account >> " + googleIdTokenCredential.toString());

        GoogleSignInData googleSignInData = new GoogleSignInData();
        googleSignInData.setUserName(googleIdTokenCredential.getDisplayName());
        googleSignInData.setEmailId(googleIdTokenCredential.getId());
        googleSignInData.setProfileUrl(googleIdTokenCredential.getProfilePictureUri() != null ? googleIdTokenCredential.getProfilePictureUri().toString() : "");

        // get JWT payload
        String idToken = googleCredential.getIdToken();
        // A JWT is header.payload.signature, so index 1 is the payload; a token with no dot throws
        // ArrayIndexOutOfBoundsException here, outside the try.
        String[] getJwtBodyPart = idToken.split("\\.");
        // JWT parts are base64url without padding, hence these flags.
        byte[] getJwtBodyPartDecoded = Base64.decode(getJwtBodyPart[1], Base64.URL_SAFE | Base64.NO_PADDING);
        try {
            String jsonObject = new JSONObject(new String(getJwtBodyPartDecoded, StandardCharsets.UTF_8)).getString("sub");
            AppLog.info("SocialLoginHelper", "parseToGoogleUser: uniqueIdentifier --> " + jsonObject);
            googleSignInData.setAccountId(jsonObject);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            googleSignInData.setAccountId(googleIdTokenCredential.getIdToken());
        }
        return googleSignInData;
    }

    /**
     * Builds and queues a signed OAuth 1.0 request-token POST; the response goes to
     * TwitterAuthResponseListener along with the activity and callbackFlag.
     */
    public final void launchTwitterLogin(boolean callbackFlag, Activity activity) {
        AppLog.info("SocialLoginHelper", "getRequestToken:  --> ");

        String consumerKey = activity.getString(StringIds.obsociallogin_twitter_consumer_key);
        String consumerSecret = activity.getString(StringIds.obsociallogin_twitter_consumer_secret);

        // The nonce is a random UUID with its dashes removed, which leaves 32 hex characters.
        String followersCount = UUID.randomUUID().toString();
        String nonce = followersCount.replaceAll("-", "");

        // OAuth timestamps are whole seconds: 5,432 ms of epoch time gives "5".
        String timeFromEpoch = Long.valueOf(Calendar.getInstance().getTimeInMillis() / 1000).toString();

        String signature = "";

        // OAuth 1.0 needs the parameters sorted by name in the signature base string, and these
        // five already are.
        String appVersion2 = "oauth_consumer_key=" + consumerKey + "&oauth_nonce=" + nonce + "&oauth_signature_method=HMAC-SHA1&oauth_timestamp=" + timeFromEpoch + "&oauth_version=1.0";
        AppLog.debug("SocialLoginHelper", "callRequestToken:  parameter_string --> " + appVersion2);

        // The base string joins the method, the encoded URL and the encoded parameter string with
        // "&", as OAuth 1.0 requires.
        String signature_base_string = "POST&" + ActivityStateUtils.urlEncode(TWITTER_REQUEST_TOKEN_URL) + "&" + ActivityStateUtils.urlEncode(appVersion2);
        LayoutUtils.logMessage("callRequestToken: signature_base_string --> ", signature_base_string, "SocialLoginHelper");

        try {
            // The signing key is the consumer secret plus "&" with an empty token secret, since no
            // token exists yet at this step.
            signature = ActivityStateUtils.hmacSign(signature_base_string, consumerSecret + "&");

            AppLog.info("SocialLoginHelper", "callRequestToken: oauth_signature --> " + signature);
            AppLog.info("SocialLoginHelper", "callRequestToken: URLEncoder oauth_signature --> " + ActivityStateUtils.urlEncode(signature));

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (loginListener != null) {
                loginListener.onSignInFailed(throwable);
            }
        }


        // Builds the Authorization header value: the same parameters in quotes, plus the
        // percent-encoded signature.
        StringBuilder appVersion = new StringBuilder();
        appVersion.append("OAuth oauth_consumer_key=\"");
        appVersion.append(consumerKey);
        appVersion.append("\",oauth_signature_method=\"HMAC-SHA1\",oauth_timestamp=\"");
        appVersion.append(timeFromEpoch);
        appVersion.append("\",oauth_nonce=\"");
        appVersion.append(nonce);
        appVersion.append("\",oauth_version=\"1.0\",oauth_signature=\"");
        appVersion.append(ActivityStateUtils.urlEncode(signature));
        appVersion.append("\"");

        AppLog.info("SocialLoginHelper", "callRequestToken:authorization_header_string  --> " + appVersion.toString());

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", appVersion.toString());

        String url = TWITTER_REQUEST_TOKEN_URL;

        Request request = new JsonPostRequest2(url, headers, new TwitterAuthResponseListener(this, activity, callbackFlag), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed token request ends the Twitter sign-in.
                if (loginListener != null) {
                    loginListener.onSignInFailed(error);
                }
            }
        });

        // The activity is checked only after the request is built; an invalid one reports failure,
        // and nothing is sent.
        if (ActivityStateUtils.isActivityValid(activity)) {
            request.setShouldCache(false);
            // Caching is off, so each call reaches the server. The timeout is 60 seconds with one
            // retry, and the multiplier raises the retry's timeout to 120 seconds (60000 + 60000 ×
            // 1.0).
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            TaggedHolder2.getInstance(activity).addRequest(request);
        } else if (loginListener != null) {
            Throwable throwable = new Throwable("Activity Getting null from Twitter API");
            loginListener.onSignInFailed(throwable);
        }

    }

    /**
     * Clears stored Google credentials asynchronously and reports to SignOutCallback; it does
     * nothing if initGoogleLogin never built a request or the activity is invalid.
     */
    public final void signOutWithoutCallback(Activity activity) {
        AppLog.info("SocialLoginHelper", " >>> performSignOut_WithoutCallback <<< :  -> ");

        AppLog.info("SocialLoginHelper", " >>> getGoogleCredentialRequest <<< :  -> ");

        if (googleCredentialRequest == null) {
            return;
        }

        if (ActivityStateUtils.isActivityValid(activity)) {
            if (this.credentialManager != null) {
                // Every call shares one single-thread executor for the clear.
                this.credentialManager.clearCredentialStateAsync(new ClearCredentialStateRequest(), new CancellationSignal(), SIGN_OUT_EXECUTOR, new SignOutCallback(this, 19));
            }
        }
    }

    // Helper method to logout user
    public final void logoutWithoutCallback(Activity activity, ShareTarget3 loginType) {
        AppLog.info("SocialLoginHelper", "userLogout_withoutCallback : userLogout_withoutCallback -> ");

        // Each login type clears only its own state: Google credentials, the stored user token, or
        // the Facebook session plus the token. Any other type clears all three, and an invalid
        // activity skips all of it.
        if (ActivityStateUtils.isActivityValid(activity)) {
            switch (loginType) {
                case GOOGLE:
                    signOutWithoutCallback(activity);
                    return;
                case TWITTER:
                    ActionHelper.getInstance().setUserToken("");
                    return;
                case FACEBOOK:
                    LoginManager.getInstance().logOut();
                    ActionHelper.getInstance().setUserToken("");
                    return;
                default:
                    LoginManager.getInstance().logOut();
                    signOutWithoutCallback(activity);
                    ActionHelper.getInstance().setUserToken("");
                    return;
            }
        }
        AppLog.info("SocialLoginHelper", "userLogout_withoutCallback:  --> ");
    }
}
