/*
 * Carries one social channel's data as a Gson-mapped, Java-serializable bean: each exposed field
 * maps to the snake_case JSON key in its @SerializedName, and plain getters and setters read and
 * write those fields. setAllData fills the server-facing fields from a ChannelRequest2 in one
 * call, while isAlreadyAdded, isAppInstalled and the UI-only isSelected flag are set separately.
 * The fields are public, so callers may also read or write them directly without the accessors.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChannelsRequestModel implements Serializable {

    @Expose
    @SerializedName("channel_social_id")
    public String channelSocialId;
    @Expose
    @SerializedName("channel_social_display_name")
    public String channelSocialDisplayName;
    @Expose
    @SerializedName("channel_social_access_token")
    public String channelSocialAccessToken;
    @Expose
    @SerializedName("channel_owner_id")
    public String channelOwnerId;
    @Expose
    @SerializedName("channel_owner_display_name")
    public String channelOwnerDisplayName;
    @Expose
    @SerializedName("channel_owner_username")
    public String channelOwnerUsername;
    @Expose
    @SerializedName("channel_owner_access_token")
    public String channelOwnerAccessToken;
    @Expose
    @SerializedName("channel_image")
    public String channelImage;
    @Expose
    @SerializedName("account_type")
    public String accountType;
    @Expose
    @SerializedName("channel_type")
    public String channelType;

    @Expose
    @SerializedName("channel_attribute_1")
    public String channelAttribute_1;

    @Expose
    @SerializedName("channel_attribute_2")
    public String channelAttribute_2;

    @Expose
    @SerializedName("channel_attribute_3")
    public String channelAttribute_3;

    /**
     * Boxed types here and below let a missing JSON key leave the field null instead of 0 or
     * false, so callers that unbox these values must allow for null.
     */
    @Expose
    @SerializedName("active_status")
    public Integer activeStatus;

    @Expose
    @SerializedName("is_app_installed")
    public Boolean isAppInstalled;

    /**
     * Starts as false when an instance is made through the implicit no-argument constructor, which
     * Gson uses, so it stays false when the JSON omits this key; the setter can still make it
     * null.
     */
    @Expose
    @SerializedName("is_already_added")
    private Boolean isAlreadyAdded = false;

    /** Whether the user ticked this channel in a channel list; not sent to the server. */
    private transient Boolean isSelected = false;

    /**
     * Returns null rather than false on an instance restored by Java deserialization, because
     * transient fields are skipped and this class's field initializers do not run in that case.
     */
    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }


    public String getAccountType() {
        return accountType;
    }

    public Integer getActiveStatus() {
        return activeStatus;
    }

    public Boolean getAlreadyAdded() {
        return isAlreadyAdded;
    }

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

    /**
     * Used when the model is built by hand; accountType and channelType are plain strings, and no
     * check is made on their values.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setActiveStatus(Integer activeStatus) {
        this.activeStatus = activeStatus;
    }

    /**
     * Copies the fourteen shared fields from data by reference, overwriting current values even
     * with null, and leaves isAlreadyAdded, isAppInstalled and isSelected untouched; a null data
     * throws NullPointerException on the first read.
     */
    public void setAllData(ChannelRequest2 data) {
        this.channelSocialId = data.channelSocialId;
        this.channelSocialDisplayName = data.channelSocialDisplayName;
        this.channelSocialAccessToken = data.channelSocialAccessToken;
        this.channelOwnerId = data.channelOwnerId;
        this.channelOwnerDisplayName = data.channelOwnerDisplayName;
        this.channelOwnerUsername = data.channelOwnerUsername;
        this.channelOwnerAccessToken = data.channelOwnerAccessToken;
        this.channelImage =  data.channelImage;
        this.accountType = data.accountType;
        this.channelType = data.channelType;
        this.channelAttribute_1 = data.channelAttribute_1;
        this.channelAttribute_2 = data.channelAttribute_2;
        this.channelAttribute_3 = data.channelAttribute_3;
        this.activeStatus = data.activeStatus;
    }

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


    /**
     * Lists every mapped field except isAppInstalled and leaves out the transient isSelected; a
     * null field prints as the text null inside the quotes.
     */
    @Override
    public String toString() {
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
}
