/*
 * Carries one social channel's data as a Gson model. Each public field maps to the snake_case JSON
 * key named in its @SerializedName, and @Expose keeps the field when Gson is set to include only
 * exposed fields. Every serialized field is reachable both directly and through a getter and
 * setter pair. The transient selection flag is left out of both Gson and Java serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChannelRequest2 implements Serializable {
    /**
     * The channel_social_* group describes the channel itself, with its own access token, kept
     * apart from the channel_owner_* group below.
     */
    @SerializedName("channel_social_id") @Expose public String channelSocialId;
    @SerializedName("channel_social_display_name") @Expose public String channelSocialDisplayName;
    @SerializedName("channel_social_access_token") @Expose public String channelSocialAccessToken;

    /**
     * The owner group mirrors the social group and adds a username.
     */
    @SerializedName("channel_owner_id") @Expose public String channelOwnerId;
    @SerializedName("channel_owner_display_name") @Expose public String channelOwnerDisplayName;
    @SerializedName("channel_owner_username") @Expose public String channelOwnerUsername;
    @SerializedName("channel_owner_access_token") @Expose public String channelOwnerAccessToken;

    @SerializedName("channel_image") @Expose public String channelImage;
    @SerializedName("account_type") @Expose public String accountType;
    @SerializedName("channel_type") @Expose public String channelType;

    /**
     * Three generic attribute slots, stored and returned as plain strings with no interpretation.
     */
    @SerializedName("channel_attribute_1") @Expose public String channelAttribute_1;
    @SerializedName("channel_attribute_2") @Expose public String channelAttribute_2;
    @SerializedName("channel_attribute_3") @Expose public String channelAttribute_3;

    @SerializedName("facebook_page") @Expose public String facebookPage;
    /**
     * A boxed Integer, so it stays null when the JSON omits the key.
     */
    @SerializedName("active_status")@Expose public Integer activeStatus;
    /**
     * Defaults to false. Gson uses the no-argument constructor when one exists, so that default
     * survives when the key is absent. An explicit JSON null still sets the field to null.
     */
    @SerializedName("is_already_added")@Expose
    private Boolean isAlreadyAdded = false;
    /**
     * Has no initializer, so it is null unless the JSON or setAppInstalled supplies a value.
     */
    @SerializedName("is_app_installed")@Expose  public Boolean isAppInstalled;
    /** Whether the user ticked this channel in a channel list; not sent to the server. */
    private transient Boolean isSelected = false;

    /**
     * The explicit no-argument constructor lets the field initializers run when Gson builds the
     * object.
     */
    public ChannelRequest2() {


    }
    public String getAccountType() {
        return accountType;
    }

    public Integer getActiveStatus() {
        return activeStatus;
    }

    /**
     * Returns the boxed value, which can be null after deserialization, so a caller that unboxes
     * it to boolean must allow for that.
     */
    public Boolean getAlreadyAdded() {
        return isAlreadyAdded;
    }

    /**
     * Null when the key was absent and no setter call followed.
     */
    public Boolean getAppInstalled() {
        return isAppInstalled;
    }

    public String getChannelAttribute_1() {
        return channelAttribute_1;
    }

    public String getChannelAttribute_2() {
        return channelAttribute_2;
    }

    public String getChannelAttribute_3() {
        return channelAttribute_3;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public String getChannelOwnerAccessToken() {
        return channelOwnerAccessToken;
    }

    public String getChannelOwnerDisplayName() {
        return channelOwnerDisplayName;
    }

    public String getChannelOwnerId() {
        return channelOwnerId;
    }

    public String getChannelOwnerUsername() {
        return channelOwnerUsername;
    }

    public String getChannelSocialAccessToken() {
        return channelSocialAccessToken;
    }

    public String getChannelSocialDisplayName() {
        return channelSocialDisplayName;
    }

    public String getChannelSocialId() {
        return channelSocialId;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getFacebookPage() {
        return facebookPage;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setActiveStatus(Integer activeStatus) {
        this.activeStatus = activeStatus;
    }

    /**
     * Accepts null, which then appears in JSON output as null or is dropped, depending on whether
     * Gson is set to serialize nulls.
     */
    public void setAlreadyAdded(Boolean alreadyAdded) {
        isAlreadyAdded = alreadyAdded;
    }

    public void setAppInstalled(Boolean appInstalled) {
        isAppInstalled = appInstalled;
    }

    public void setChannelAttribute_1(String channelAttribute_1) {
        this.channelAttribute_1 = channelAttribute_1;
    }

    public void setChannelAttribute_2(String channelAttribute_2) {
        this.channelAttribute_2 = channelAttribute_2;
    }

    public void setChannelAttribute_3(String channelAttribute_3) {
        this.channelAttribute_3 = channelAttribute_3;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public void setChannelOwnerAccessToken(String channelOwnerAccessToken) {
        this.channelOwnerAccessToken = channelOwnerAccessToken;
    }

    public void setChannelOwnerDisplayName(String channelOwnerDisplayName) {
        this.channelOwnerDisplayName = channelOwnerDisplayName;
    }

    public void setChannelOwnerId(String channelOwnerId) {
        this.channelOwnerId = channelOwnerId;
    }

    public void setChannelOwnerUsername(String channelOwnerUsername) {
        this.channelOwnerUsername = channelOwnerUsername;
    }

    public void setChannelSocialAccessToken(String channelSocialAccessToken) {
        this.channelSocialAccessToken = channelSocialAccessToken;
    }

    public void setChannelSocialDisplayName(String channelSocialDisplayName) {
        this.channelSocialDisplayName = channelSocialDisplayName;
    }

    public void setChannelSocialId(String channelSocialId) {
        this.channelSocialId = channelSocialId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setFacebookPage(String facebookPage) {
        this.facebookPage = facebookPage;
    }

    @Override
    public String toString() {
        // Lists 15 of the fields; facebookPage, isAppInstalled and isSelected are left out.
        return "ChannelsRequestModel{" +
                "channelSocialId='" + channelSocialId + '\'' +
                ", channelSocialDisplayName='" + channelSocialDisplayName + '\'' +
                ", channelSocialAccessToken='" + channelSocialAccessToken + '\'' +
                ", channelOwnerId='" + channelOwnerId + '\'' +
                ", channelOwnerDisplayName='" + channelOwnerDisplayName + '\'' +
                ", channelOwnerUsername='" + channelOwnerUsername + '\'' +
                ", channelOwnerAccessToken='" + channelOwnerAccessToken + '\'' +
                ", channelImage='" + channelImage + '\'' +
                ", accountType='" + accountType + '\'' +
                ", channelType='" + channelType + '\'' +
                ", channelAttribute_1='" + channelAttribute_1 + '\'' +
                ", channelAttribute_2='" + channelAttribute_2 + '\'' +
                ", channelAttribute_3='" + channelAttribute_3 + '\'' +
                ", activeStatus=" + activeStatus +
                ", isAlreadyAdded=" + isAlreadyAdded +
                '}';
    }

    /**
     * False unless set. Because the field is transient, a copy restored by Java deserialization
     * holds null here, since field initializers do not run for a Serializable class during
     * deserialization.
     */
    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
