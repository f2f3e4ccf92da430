package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.bg.socialcardmaker.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * The signed-in account's server calls: social sign-in, sign-out, sending and checking the e-mail
 * OTP, updating the e-mail and deleting the account. Each call runs at most once at a time (the
 * static flags), reports through one {@link ApiStatusListener}, and clears the flags when its
 * answer arrives. The response and error handlers are the app's own classes.
 */
public final class AccountVerifier {
    public static final String URL_SOCIAL_SIGN_IN = ServerConfig.baseUrl() + "/api/social-sign-in";
    public static final String URL_SIGN_OUT = ServerConfig.baseUrl() + "/api/sign-out";
    public static final String URL_SEND_OTP = ServerConfig.baseUrl() + "/api/send-otp";
    public static final String URL_VERIFY_OTP = ServerConfig.baseUrl() + "/api/verify-otp";
    public static final String URL_UPDATE_EMAIL = ServerConfig.baseUrl() + "/api/update-email";
    public static final String URL_DELETE_USER = ServerConfig.baseUrl() + "/api/delete-user";

    /** Request-in-flight flags; the handlers clear the one they know, {@link #clearFlags()} all. */
    public static boolean isRequestRunning;
    public static boolean isRunning;
    public static boolean inProgress;
    public static boolean isSendingOtp;
    public static boolean sending;
    public static boolean isSignInRunning;
    public static boolean verifying;
    public static boolean isVerifying;

    private static AccountVerifier instance;

    /** Where results go; both names are the same listener. */
    public ApiStatusListener listener;
    public ApiStatusListener statusListener;

    /** Texts the handlers report: generic failure, no connection, user not found. */
    public String errorMessage = "";
    public String defaultMessage = "";
    public String defaultErrorMessage = "";
    public String socialLoginErrorMsg = "";
    public String noConnectionMessage = "";
    public String connectionErrorMsg = "";
    public String contact = "";
    public String userIdentifier = "";
    public String mobileNumber = "";
    public String notFoundMessage = "";

    private final Gson gson = new Gson();

    private AccountVerifier() {
    }

    public static synchronized AccountVerifier getInstance() {
        if (instance == null) {
            instance = new AccountVerifier();
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    // ---- listener ----

    public void setListener(ApiStatusListener l) {
        this.listener = l;
        this.statusListener = l;
    }

    public void setStatusCallback(ApiStatusListener l) {
        setListener(l);
    }

    public void setCallback(ApiStatusListener l) {
        setListener(l);
    }

    public void register(ApiStatusListener l) {
        setListener(l);
    }

    // ---- sign-in ----

    /**
     * Signs in on the server with the account the social provider returned. force (1) asks the
     * server to end the other sessions of that account (after its 433 "session limit" answer).
     */
    public void verify(int signInType, int force, ObSocialLoginResponse login, Activity activity) {
        if (!AppUtils2.isContextAlive(activity) || login == null) {
            return;
        }
        loadMessages(activity);
        JsonObject body = new JsonObject();
        body.addProperty("sign_in_type", signInType);
        body.addProperty("is_force_login", force);
        body.add("user_details", gson.toJsonTree(login, ObSocialLoginResponse.class));
        markRunning();
        showProgress();
        send(activity, URL_SOCIAL_SIGN_IN, body, UserResponse.class, false,
                new SignInResponseListener(this, login), new SignInErrorListener(this, login));
    }

    public void verifyAccount(int signInType, int force, ObSocialLoginResponse login, Activity activity) {
        verify(signInType, force, login, activity);
    }

    // ---- sign-out ----

    /** Ends the session on the server; the answer clears the local session. */
    public void signOut(Activity activity) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        loadMessages(activity);
        markRunning();
        showProgress();
        send(activity, URL_SIGN_OUT, new JsonObject(), BaseResponse.class, true,
                new SignOutListener(this, activity), new ErrorResponseHandler(this, activity));
    }

    /**
     * Forgets the signed-in account on this device: token, sign-in details, e-mail state, and
     * marks the cached channel and post lists stale. No server call.
     */
    public static void clearSession(Activity activity) {
        UserSession.getInstance().setUserSignInToken("");
        AppStateStore.getInstance().setUserSignInDetails(null);
        UserSession.getInstance().setUserEmailType(0);
        UserSession.getInstance().setCustomEmailAdded(false);
        UserSession.getInstance().setRemoveChannelListCache(true);
        UserSession.getInstance().setRemovePostListCache(true);
        ActionHelper.getInstance().setSocialSignInInfo("");
        clearFlags();
    }

    /** The server no longer knows the session (400/401/404): sign out locally. */
    public static void verify(Activity activity) {
        clearSession(activity);
    }

    public static void handleRequestError(Activity activity) {
        clearSession(activity);
    }

    public static void onUserNotFound(Activity activity) {
        clearSession(activity);
    }

    public static void logoutUser(Activity activity) {
        clearSession(activity);
    }

    // ---- e-mail OTP ----

    /** Sends an OTP to the account's e-mail. */
    public void sendOtp(Activity activity) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        loadMessages(activity);
        markRunning();
        showProgress();
        send(activity, URL_SEND_OTP, new JsonObject(), BaseResponse.class, true,
                new OtpResponseListener(this), new OtpErrorListener(this, activity));
    }

    /** Starts verifying the account's e-mail: sends the OTP. */
    public void startVerification(Activity activity) {
        sendOtp(activity);
    }

    /** Sends the OTP again after the session token was renewed. */
    public void onVerified(Activity activity) {
        sendOtp(activity);
    }

    /** Checks the OTP the user typed. */
    public void verifyOtp(Activity activity, String otp) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        loadMessages(activity);
        JsonObject body = new JsonObject();
        body.addProperty("otp", otp);
        markRunning();
        showProgress();
        send(activity, URL_VERIFY_OTP, body, BaseResponse.class, true,
                new OtpVerifyResponseListener(this), new VerifyOtpErrorListener(this, activity, otp));
    }

    /** Checks the OTP again after the session token was renewed. */
    public void retryLogin(Activity activity, String otp) {
        verifyOtp(activity, otp);
    }

    /** Asks the server to change the account's e-mail and send an OTP to the new one. */
    public void requestOtp(Activity activity, String email) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        loadMessages(activity);
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        markRunning();
        showProgress();
        send(activity, URL_UPDATE_EMAIL, body, BaseResponse.class, true,
                response -> {
                    clearFlags();
                    BaseResponse r = (BaseResponse) response;
                    if (r != null && r.getCode() != null) {
                        saveUpdatedEmail(email);
                    }
                    ApiStatusListener l = statusListener;
                    if (l == null) {
                        return;
                    }
                    l.hideProgressBar();
                    if (r != null && r.getCode() != null) {
                        l.userUpdateEmailStatus(200, r.getMessage());
                    } else {
                        l.userUpdateEmailStatus(-26, defaultMessage);
                    }
                },
                new EmailUpdateErrorListener(this, activity, email));
    }

    /**
     * The server moved the account to the new e-mail: it goes into the provider object of the saved
     * sign-in details, which the account screen and the code sheet read, as a custom e-mail until
     * its OTP is verified (OtpVerifyResponseListener).
     */
    private void saveUpdatedEmail(String email) {
        ObSocialLoginResponse details = gson.fromJson(AppStateStore.getInstance().getSocialLoginResponseJson(), ObSocialLoginResponse.class);
        if (details == null) {
            return;
        }
        switch (details.getSignInType()) {
            case 1:
                if (details.getObSocialSignInGoogle() != null) {
                    details.getObSocialSignInGoogle().setEmailId(email);
                }
                break;
            case 2:
                if (details.getObSocialSignInFacebook() != null) {
                    details.getObSocialSignInFacebook().setEmailId(email);
                }
                break;
            case 3:
                if (details.getObSocialSignInTwitter() != null) {
                    details.getObSocialSignInTwitter().setEmailId(email);
                }
                break;
        }
        String json = gson.toJson(details, ObSocialLoginResponse.class);
        UserSession session = UserSession.getInstance();
        ((android.content.SharedPreferences.Editor) session.editor).putString("postwizz_user_sign_in_details", json);
        ((android.content.SharedPreferences.Editor) session.editor).apply();
        ActionHelper.getInstance().setSocialSignInInfo(json);
        UserSession.getInstance().setCustomEmailAdded(true);
    }

    /** Sends the e-mail change again after the session token was renewed. */
    public void retryVerification(Activity activity, String email) {
        requestOtp(activity, email);
    }

    // ---- delete ----

    /** Deletes the account on the server (sent again after the token was renewed). */
    public void relogin(Activity activity) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        loadMessages(activity);
        markRunning();
        showProgress();
        send(activity, URL_DELETE_USER, new JsonObject(), BaseResponse.class, true,
                response -> {
                    clearFlags();
                    BaseResponse r = (BaseResponse) response;
                    ApiStatusListener l = statusListener;
                    if (l != null) {
                        l.hideProgressBar();
                    }
                    if (r == null || r.getCode() == null) {
                        if (l != null) {
                            l.userDeleteInStatus(-26, defaultMessage);
                        }
                        return;
                    }
                    clearSession(activity);
                    if (l != null) {
                        l.userDeleteInStatus(200, r.getMessage());
                    }
                },
                new ErrorResponseHandler2(this, activity));
    }

    // ---- plumbing ----

    public static void clearFlags() {
        isRequestRunning = false;
        isRunning = false;
        inProgress = false;
        isSendingOtp = false;
        sending = false;
        isSignInRunning = false;
        verifying = false;
        isVerifying = false;
    }

    private static void markRunning() {
        isRequestRunning = true;
        isRunning = true;
        inProgress = true;
        isSendingOtp = true;
        sending = true;
        isSignInRunning = true;
        verifying = true;
        isVerifying = true;
    }

    private void showProgress() {
        if (listener != null) {
            listener.showProgressBarWithoutHide();
        }
    }

    private void loadMessages(Context context) {
        String generic = context.getString(R.string.err_login_failed);
        String offline = context.getString(R.string.err_no_unable_to_connect);
        errorMessage = generic;
        defaultMessage = generic;
        defaultErrorMessage = generic;
        socialLoginErrorMsg = generic;
        notFoundMessage = generic;
        noConnectionMessage = offline;
        connectionErrorMsg = offline;
        contact = offline;
        userIdentifier = offline;
        mobileNumber = offline;
    }

    /**
     * Posts body as JSON to url. Both handlers first clear every flag, so a handler that knows
     * only one flag name cannot leave another one set.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private <T> void send(Activity activity, String url, JsonObject body, Class<T> type, boolean authorised,
                          Response.Listener listener, Response.ErrorListener errorListener) {
        HashMap<String, String> headers = new HashMap<>();
        if (authorised) {
            String token = UserSession.getInstance().getUserSignInToken();
            headers.put("Authorization", "Bearer " + (token == null ? "" : token));
        }
        Response.Listener<T> onResponse = response -> {
            clearFlags();
            listener.onResponse(response);
        };
        Response.ErrorListener onError = error -> {
            clearFlags();
            errorListener.onErrorResponse(error);
        };
        GsonRequest2<T> request = new GsonRequest2<>(url, gson.toJson(body), type, headers, onResponse, onError);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants2.SOCKET_TIMEOUT, 1, 1.0f));
        HttpDataStack.getHttpCore(activity).addToRequestQueue(request);
    }
}
