/*
 * A Gson-mapped bean of the signed-in Facebook account: each field is read and written through a
 * plain getter and setter, and its @SerializedName fixes the JSON key it is stored under. Renaming
 * a field keeps stored data readable, while changing a key does not.
 */
package unnamed;

import com.facebook.AccessToken;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Facebook account a user signed in with: its access token and profile. Stored as JSON
 * in preferences and inside a social sign-in response.
 */
public class FacebookLoginInfo implements Serializable {

    /**
     * Holds the Facebook SDK's token object itself, so Gson has to turn that object into JSON and
     * back.
     */
    @SerializedName("access_token")
    @Expose
    private AccessToken accessToken;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("email_id")
    @Expose
    private String emailId;

    @SerializedName("profile_url")
    @Expose
    private String profileUrl;

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    @Override
    public String toString() {
        // Leaves out the access token, so logging this object does not print it.
        return "FacebookLoginInfo{userId=" + userId + ", userName=" + userName + ", emailId=" + emailId + ", profileUrl=" + profileUrl + "}";
    }
}
