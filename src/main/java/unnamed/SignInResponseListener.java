/*
 * Handles a successful sign-in response from a Volley request. It first clears the verifying flag
 * and hides the progress bar. A response without a usable token clears the social sign-in info and
 * reports -26. Otherwise it stores the token and email type, copies the returned email into the
 * matching sign-in record, and saves the sign-in details as JSON. It then flags the channel and
 * post caches for removal, stores a new account cache id, marks the device registered and reports
 * 200. Any throwable after the progress bar is hidden is reported as -26.
 */
package unnamed;

import android.content.SharedPreferences;

import com.android.volley.Response;

import java.text.SimpleDateFormat;
import java.util.UUID;

public final class SignInResponseListener implements Response.Listener {
    public final AccountVerifier owner;
    public final ObSocialLoginResponse signInDetails;

    public SignInResponseListener(AccountVerifier accountVerifier, ObSocialLoginResponse obSocialLoginResponse) {
        owner = accountVerifier;
        signInDetails = obSocialLoginResponse;
    }

    @Override
    public void onResponse(Object obj) {
        var response = (UserResponse) obj;
        // The static flag is cleared before anything else, so it is reset on every path through
        // this method, including the failure paths.
        AccountVerifier.verifying = false;
        final AccountVerifier owner = this.owner;
        ApiStatusListener apiStatusListener = owner.statusListener;
        if (apiStatusListener != null) {
            apiStatusListener.hideProgressBar();
        }
        try {
            // A null response, null data, null token, or a token that is empty after trim (such as
            // "  ") counts as failure. The stored sign-in info is set to "", and the listener gets
            // -26 with owner.errorMessage.
            if (response == null || response.getData() == null ||
                    response.getData().getToken() == null ||
                    response.getData().getToken().trim().length() <= 0) {
                ActionHelper.getInstance().setSocialSignInInfo("");
                ApiStatusListener listener = owner.statusListener;
                if (listener != null) {
                    listener.userSignInStatus(-26, owner.errorMessage);
                }
                return;
            }
            UserSession.getInstance().setUserSignInToken(response.getData().getToken());
            UserSession.getInstance().setUserEmailType(response.getData().getEmailType());
            // The email is copied only into the record selected by the sign-in type (1, 2 or 3),
            // and only when that record is non-null. Any other type leaves the details unchanged.
            if (response.getData().getEmail() != null &&
                    !response.getData().getEmail().isEmpty()) {
                ObSocialLoginResponse signInDetails = this.signInDetails;
                switch (signInDetails.getSignInType()) {
                    case 1 -> {
                        if (signInDetails.getObSocialSignInGoogle() != null) {
                            signInDetails.getObSocialSignInGoogle().setEmailId(response.getData().getEmail());
                        }
                    }
                    case 2 -> {
                        if (signInDetails.getObSocialSignInFacebook() != null) {
                            signInDetails.getObSocialSignInFacebook().setEmailId(response.getData().getEmail());
                        }
                    }
                    case 3 -> {
                        if (signInDetails.getObSocialSignInTwitter() != null) {
                            signInDetails.getObSocialSignInTwitter().setEmailId(response.getData().getEmail());
                        }
                    }
                }
            }
            UserSession session = UserSession.getInstance();
            // Serialisation runs after the email update, so the saved JSON includes the email. The
            // same JSON is also passed to ActionHelper.
            String signInJson = owner.getGson().toJson(signInDetails, ObSocialLoginResponse.class);
            ((SharedPreferences.Editor) session.editor).putString("postwizz_user_sign_in_details", signInJson);
            ((SharedPreferences.Editor) session.editor).apply();
            ActionHelper.getInstance().setSocialSignInInfo(owner.getGson().toJson(signInDetails, ObSocialLoginResponse.class));
            // Email types 1 and 2 mark no custom email; every other type, including 0, marks one.
            if (UserSession.getInstance().getUserEmailType() == 1 ||
                    UserSession.getInstance().getUserEmailType() == 2) {
                UserSession.getInstance().setCustomEmailAdded(false);
            } else {
                UserSession.getInstance().setCustomEmailAdded(true);
            }

            // reset caches
            UserSession.getInstance().setRemoveChannelListCache(true);
            // Both list caches are flagged, and a fresh random UUID replaces the stored account
            // cache id.
            UserSession.getInstance().setRemovePostListCache(true);
            UserSession cacheSession = UserSession.getInstance();
            SimpleDateFormat dateFormat = AppUtils2.dateFormat;
            String cacheId = UUID.randomUUID().toString();
            ((SharedPreferences.Editor) cacheSession.editor).putString("postwizz_account_cache_id", cacheId);
            ((SharedPreferences.Editor) cacheSession.editor).apply();
            UserSession.getInstance().setDeviceRegistered(true);

            ApiStatusListener listener = owner.statusListener;
            if (listener != null) {
                // 200 and the server's message are sent only after every store above has run.
                listener.userSignInStatus(200, response.getMessage());
            }
        }
        catch (Throwable th) {
            // Any throwable here, for example from Gson serialisation, is printed and reported as
            // -26, just like a missing token. Values already written to UserSession or preferences
            // are not rolled back.
            th.printStackTrace();
            ApiStatusListener listener = owner.statusListener;
            if (listener != null) {
                listener.userSignInStatus(-26, owner.errorMessage);
            }
        }
    }
}
