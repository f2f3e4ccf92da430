/*
 * Holds one social channel record whose fields Gson maps to and from snake_case JSON keys through
 * @SerializedName. An instance can be built empty, built from a single active status or social id,
 * filled from a ChannelRequest2 with setAllData, or copied with clone. isSelected starts at false
 * and every other field starts null. toSelectedString prints only the selection flag, while
 * toString prints every field.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialChannel
        implements Serializable, Cloneable {
    @SerializedName("account_type")
    @Expose()
    public String accountType;
    @SerializedName("active_status")
    @Expose
    public Integer activeStatus;
    @SerializedName("channel_attribute_1")
    @Expose()
    public String channelAttribute1;
    @SerializedName("channel_attribute_2")
    @Expose()
    public String channelAttribute2;
    @SerializedName("channel_attribute_3")
    @Expose()
    public String channelAttribute3;
    @SerializedName("channel_id")
    @Expose()
    public String channelId;
    @SerializedName("channel_image")
    @Expose()
    public String channelImage;
    @SerializedName("channel_owner_access_token")
    @Expose()
    public String channelOwnerAccessToken;
    @SerializedName("channel_owner_display_name")
    @Expose()
    public String channelOwnerDisplayName;
    @SerializedName("channel_owner_id")
    @Expose()
    public String channelOwnerId;
    @SerializedName("channel_owner_username")
    @Expose()
    public String channelOwnerUsername;
    @SerializedName("channel_social_access_token")
    @Expose()
    public String channelSocialAccessToken;
    @SerializedName("channel_social_display_name")
    @Expose()
    public String channelSocialDisplayName;
    @SerializedName("channel_social_id")
    @Expose()
    public String channelSocialId;
    @SerializedName("channel_type")
    @Expose
    public String channelType;
    /**
     * When the JSON omits "is_selected", the false default stays, because Gson creates instances
     * through the no-argument constructor.
     */
    @SerializedName("is_selected")
    @Expose
    public Boolean isSelected = false;
    /**
     * Only JSON, setTime or clone fill time; setAllData leaves it unchanged.
     */
    @SerializedName("time")
    @Expose()
    public String time;

    /**
     * Leaves isSelected false and every other field null.
     */
    public SocialChannel() {
    }

    /**
     * A bare null argument is ambiguous between this constructor and the String one, so callers
     * must cast it. All fields other than the one passed in keep their defaults.
     */
    public SocialChannel(Integer activeStatus) {
        this.activeStatus = activeStatus;
    }

    public SocialChannel(String channelSocialId) {
        this.channelSocialId = channelSocialId;
    }

    @Override
    public SocialChannel clone()
            throws CloneNotSupportedException {
        // Object.clone already copies every field shallowly, so the assignments below write the
        // same references again. All fields are String, Integer or Boolean, which are immutable,
        // so changing the copy never affects the original. Cloneable is implemented, so the
        // declared exception cannot occur here.
        SocialChannel copy = (SocialChannel) super.clone();
        copy.isSelected = this.isSelected;
        copy.time = this.time;
        copy.activeStatus = this.activeStatus;
        copy.channelAttribute3 = this.channelAttribute3;
        copy.channelAttribute2 = this.channelAttribute2;
        copy.channelAttribute1 = this.channelAttribute1;
        copy.channelType = this.channelType;
        copy.accountType = this.accountType;
        copy.channelImage = this.channelImage;
        copy.channelOwnerAccessToken = this.channelOwnerAccessToken;
        copy.channelOwnerUsername = this.channelOwnerUsername;
        copy.channelOwnerDisplayName = this.channelOwnerDisplayName;
        copy.channelOwnerId = this.channelOwnerId;
        copy.channelSocialAccessToken = this.channelSocialAccessToken;
        copy.channelSocialDisplayName = this.channelSocialDisplayName;
        copy.channelSocialId = this.channelSocialId;
        copy.channelId = this.channelId;
        return copy;
    }

    /** Copies every channel field of an Instagram channel model into this one. */
    public void setAllData(ChannelRequest2 item) {
        // Each listed field is overwritten, even with null if the source returns null. channelId
        // and time are not copied, so they keep this object's earlier values. item must be
        // non-null, or the first call throws NullPointerException.
        accountType = item.getAccountType();
        activeStatus = item.getActiveStatus();
        channelAttribute1 = item.getChannelAttribute_1();
        channelAttribute2 = item.getChannelAttribute_2();
        channelAttribute3 = item.getChannelAttribute_3();
        channelImage = item.getChannelImage();
        channelOwnerAccessToken = item.getChannelOwnerAccessToken();
        channelOwnerDisplayName = item.getChannelOwnerDisplayName();
        channelOwnerId = item.getChannelOwnerId();
        channelOwnerUsername = item.getChannelOwnerUsername();
        channelSocialAccessToken = item.getChannelSocialAccessToken();
        channelSocialDisplayName = item.getChannelSocialDisplayName();
        channelSocialId = item.getChannelSocialId();
        channelType = item.getChannelType();
        isSelected = item.getIsSelected();
    }

    /**
     * These accessors read and write the public fields with no checks, so they behave exactly like
     * direct field access.
     */
    public String getAccountType() {
        return this.accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public Integer getActiveStatus() {
        return this.activeStatus;
    }

    public void setActiveStatus(Integer activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getChannelAttribute1() {
        return this.channelAttribute1;
    }

    public void setChannelAttribute1(String channelAttribute1) {
        this.channelAttribute1 = channelAttribute1;
    }

    public String getChannelAttribute2() {
        return this.channelAttribute2;
    }

    public void setChannelAttribute2(String channelAttribute2) {
        this.channelAttribute2 = channelAttribute2;
    }

    public String getChannelAttribute3() {
        return this.channelAttribute3;
    }

    public void setChannelAttribute3(String channelAttribute3) {
        this.channelAttribute3 = channelAttribute3;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelImage() {
        return this.channelImage;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public String getChannelOwnerAccessToken() {
        return this.channelOwnerAccessToken;
    }

    public void setChannelOwnerAccessToken(String channelOwnerAccessToken) {
        this.channelOwnerAccessToken = channelOwnerAccessToken;
    }

    public String getChannelOwnerDisplayName() {
        return this.channelOwnerDisplayName;
    }

    public void setChannelOwnerDisplayName(String channelOwnerDisplayName) {
        this.channelOwnerDisplayName = channelOwnerDisplayName;
    }

    public String getChannelOwnerId() {
        return this.channelOwnerId;
    }

    public void setChannelOwnerId(String channelOwnerId) {
        this.channelOwnerId = channelOwnerId;
    }

    public String getChannelOwnerUsername() {
        return this.channelOwnerUsername;
    }

    public void setChannelOwnerUsername(String channelOwnerUsername) {
        this.channelOwnerUsername = channelOwnerUsername;
    }

    public String getChannelSocialAccessToken() {
        return this.channelSocialAccessToken;
    }

    public void setChannelSocialAccessToken(String channelSocialAccessToken) {
        this.channelSocialAccessToken = channelSocialAccessToken;
    }

    public String getChannelSocialDisplayName() {
        return this.channelSocialDisplayName;
    }

    public void setChannelSocialDisplayName(String channelSocialDisplayName) {
        this.channelSocialDisplayName = channelSocialDisplayName;
    }

    public String getChannelSocialId() {
        return this.channelSocialId;
    }

    public void setChannelSocialId(String channelSocialId) {
        this.channelSocialId = channelSocialId;
    }

    public String getChannelType() {
        return this.channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    /**
     * Returns the boxed value. If it was set to null, unboxing it, as in an if condition, throws
     * NullPointerException.
     */
    public Boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String toSelectedString() {
        // Prints only the quoted selection flag, for example SocialChannel{, isSelected='true'}.
        return "SocialChannel{, isSelected='" + this.isSelected + "'}";
    }

    @Override
    public String toString() {
        // Prints all 17 fields in a fixed order that differs from their declaration order. Null
        // fields appear as the text null, and activeStatus is the only unquoted value.
        return "SocialChannel{channelId='" + this.channelId + "', channelSocialId='" + this.channelSocialId + "', channelSocialDisplayName='" + this.channelSocialDisplayName + "', channelSocialAccessToken='" + this.channelSocialAccessToken + "', channelOwnerId='" + this.channelOwnerId + "', channelOwnerDisplayName='" + this.channelOwnerDisplayName + "', channelOwnerUsername='" + this.channelOwnerUsername + "', channelOwnerAccessToken='" + this.channelOwnerAccessToken + "', channelImage='" + this.channelImage + "', accountType='" + this.accountType + "', channelType='" + this.channelType + "', channelAttribute1='" + this.channelAttribute1 + "', channelAttribute2='" + this.channelAttribute2 + "', channelAttribute3='" + this.channelAttribute3 + "', activeStatus=" + this.activeStatus + ", time='" + this.time + "', isSelected='" + this.isSelected + "'}";
    }
}
