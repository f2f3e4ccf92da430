/*
 * Gson-mapped record of a Twitter sign-in result with OAuth token and secret, user id, screen
 * name, email, profile URL and user name, plus plain getters and setters and a labeled toString.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization covers all seven String fields, since none is marked transient.
 */
public class TwitterAccount implements Serializable {
    @Expose
    @SerializedName("oauth_token")
    private String oauthToken;
    @Expose
    @SerializedName("oauth_token_secret")
    private String oauthTokenSecret;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("screen_name")
    private String screenName;
    @Expose
    @SerializedName("email_id")
    private String emailId;
    @Expose
    @SerializedName("profile_url")
    private String profileUrl;
    @Expose
    @SerializedName("user_name")
    private String userName;

    public String getEmailId() {
        return emailId;
    }

    public String getOauthToken() {
        return oauthToken;
    }

    public String getOauthTokenSecret() {
        return oauthTokenSecret;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    public void setOauthTokenSecret(String oauthTokenSecret) {
        this.oauthTokenSecret = oauthTokenSecret;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Prints every field, the token and secret included, as name='value' pairs under the label
        // ObSocialSignInTwitter. Null fields before userName print as null, and
        // ListUtils.appendTail adds userName and the closing text and returns the string.
        StringBuilder sb = new StringBuilder("ObSocialSignInTwitter{oauthToken='");
        sb.append(this.oauthToken);
        sb.append("', oauthTokenSecret='");
        sb.append(this.oauthTokenSecret);
        sb.append("', userId='");
        sb.append(this.userId);
        sb.append("', screenName='");
        sb.append(this.screenName);
        sb.append("', emailId='");
        sb.append(this.emailId);
        sb.append("', profileUrl='");
        sb.append(this.profileUrl);
        sb.append("', userName='");
        return ListUtils.appendTail(sb, this.userName, "'}");
    }
}
