/*
 * Gson and Serializable model of a signed-in account's id, name, e-mail and photo URL, each field
 * marked @Expose so an expose-only Gson reads and writes it.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Google account a user signed in with: the unique account id (the token's subject),
 * name, e-mail and photo URL.
 */
public class GoogleSignInData implements Serializable {

    /**
     * The snake_case keys are the JSON names; changing a key string stops older JSON from filling
     * that field, while renaming the Java field alone keeps the JSON the same.
     */
    @SerializedName("account_id")
    @Expose
    private String accountId;

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("email_id")
    @Expose
    private String emailId;

    @SerializedName("profile_url")
    @Expose
    private String profileUrl;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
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

    /**
     * Prints every field as it stands, null included.
     */
    @Override
    public String toString() {
        return "GoogleSignInData{accountId=" + accountId + ", userName=" + userName + ", emailId=" + emailId + ", profileUrl=" + profileUrl + "}";
    }
}
