/*
 * Handles the Graph API reply that follows a Facebook login. From the reply and the login result
 * it builds a sign-in response holding the access token, user id, email, full name and profile
 * picture URL, stores it as JSON, and passes it to the owning helper's loginListener. If the reply
 * or its JSON body is null, or any step throws, loginListener.onSignInFailed is called instead.
 * The constructor only captures the helper, the login result and the login type, which later
 * decides whether a separate token record is also saved.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

public final class FacebookSignInCallback implements GraphRequest.GraphJSONObjectCallback {

    /**
     * Compared with LOGIN_PERMISSION to decide whether the token-only record is also saved.
     */
    public final ShareTarget2 loginType;
    public final LoginResult loginResult;
    public final SocialLoginHelper owner;

    public FacebookSignInCallback(SocialLoginHelper socialLoginHelper, LoginResult loginResult, ShareTarget2 shareTarget2) {
        this.owner = socialLoginHelper;
        this.loginResult = loginResult;
        this.loginType = shareTarget2;
    }

    @Override
    public final void onCompleted(JSONObject object, final GraphResponse graphResponse) {
        final ObSocialLoginResponse socialSignInResponse;
        final FacebookLoginInfo facebookLoginInfo;
        LoginResult loginResult = this.loginResult;
        String tag = "SocialLoginHelper";
        AppLog.debug(tag, "onCompleted:  --> ");
        SocialLoginHelper socialLoginHelper = this.owner;
        try {
            // Both the response and its JSON body must be present; otherwise the code skips to the
            // failure report below without building anything.
            if (graphResponse != null && graphResponse.getJSONObject() != null) {
                socialSignInResponse = new ObSocialLoginResponse();
                socialSignInResponse.setSignInType(2);
                facebookLoginInfo = new FacebookLoginInfo();
                facebookLoginInfo.setAccessToken(loginResult.getAccessToken());
                // org.json's isNull is true for an absent key as well as a JSON null, so a missing
                // email or name part becomes "" instead of throwing.
                String email = !graphResponse.getJSONObject().isNull("email") ? graphResponse.getJSONObject().getString("email") : "";
                String firstName = !graphResponse.getJSONObject().isNull("first_name") ? graphResponse.getJSONObject().getString("first_name") : "";
                String lastName = !graphResponse.getJSONObject().isNull("last_name") ? graphResponse.getJSONObject().getString("last_name") : "";
                // org.json's getJSONObject throws rather than returning null when a key is
                // missing, so a reply without picture or picture.data reaches the catch below and
                // is reported through onSignInFailed.
                if (graphResponse.getJSONObject().getJSONObject("picture") != null) {
                    if (graphResponse.getJSONObject().getJSONObject("picture") == null || graphResponse.getJSONObject().getJSONObject("picture").getJSONObject("data") == null) {
                        AppLog.debug(tag, "onCompleted: profileURL empty --> ");
                        facebookLoginInfo.setProfileUrl("");
                    } else {
                        String string = graphResponse.getJSONObject().getJSONObject("picture").getJSONObject("data").getString("url");
                        AppLog.debug(tag, "onCompleted: profileURL  --> " + string);
                        facebookLoginInfo.setProfileUrl(string);
                    }
                }
                facebookLoginInfo.setEmailId(email);
                // Name parts are joined with one space even when one is empty: a first name "A"
                // with no last name gives "A ".
                facebookLoginInfo.setUserName(firstName + " " + lastName);
                AppLog.debug(tag, "onCompleted: email --> " + email);
                AppLog.debug(tag, "onCompleted: firstName --> " + firstName);
                AppLog.debug(tag, "onCompleted: lastName --> " + lastName);
                facebookLoginInfo.setUserId(loginResult.getAccessToken().getUserId());
                socialSignInResponse.setObSocialSignInFacebook(facebookLoginInfo);
                AppLog.debug(tag, "onSuccess: socialSignInResponse --> " + socialSignInResponse.toString());
                // The response JSON is stored through ActionHelper before the listener is
                // notified.
                final String json = socialLoginHelper.getGson().toJson(socialSignInResponse, ObSocialLoginResponse.class);
                ActionHelper.getInstance().setSocialSignInInfo(json);
                SocialSignInFragment socialSignInFragment = socialLoginHelper.loginListener;
                if (socialSignInFragment != null) {
                    socialSignInFragment.processSignInResponse(socialSignInResponse, ShareTarget3.FACEBOOK);
                }
                // For any login type other than LOGIN_PERMISSION, a second record holding only the
                // access token and user id is saved; the listener has already been called either
                // way.
                if (!this.loginType.equals(ShareTarget2.LOGIN_PERMISSION)) {
                    AppLog.debug(tag, "onCompleted: Not for Permission then return FacebookLogin  --> ");
                    FacebookLoginInfo facebookLoginInfo2 = new FacebookLoginInfo();
                    facebookLoginInfo2.setAccessToken(loginResult.getAccessToken());
                    facebookLoginInfo2.setUserId(loginResult.getAccessToken().getUserId());
                    AppLog.debug(tag, "onSuccess: socialSignInResponse --> " + facebookLoginInfo2.toString());
                    ActionHelper.getInstance().setFacebookLoginInfo(socialLoginHelper.getGson().toJson(facebookLoginInfo2, FacebookLoginInfo.class));
                }
                // Returning here keeps a successful reply from also reaching the failure report.
                return;
            }
            SocialSignInFragment socialSignInFragment2 = socialLoginHelper.loginListener;
            if (socialSignInFragment2 != null) {
                socialSignInFragment2.onSignInFailed(new Throwable("Response Details Getting Null."));
            }
        } catch (Throwable throwable) {
            SocialSignInFragment socialSignInFragment3 = socialLoginHelper.loginListener;
            if (socialSignInFragment3 != null) {
                socialSignInFragment3.onSignInFailed(throwable);
            }
        }
    }
}
