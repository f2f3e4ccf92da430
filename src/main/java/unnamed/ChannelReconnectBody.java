/*
 * Each field is public, carries its JSON key in @SerializedName with @Expose, and has a setter
 * that only assigns it, so a caller may set a field either way. Fields never set stay null. There
 * are no getters, so values are read back only through the public fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Request body for reconnecting an expired social channel with fresh tokens.
 */
public class ChannelReconnectBody implements Serializable {
    @SerializedName("channel_id")
    @Expose
    public String channelId;

    @SerializedName("channel_type")
    @Expose
    public String channelType;

    @SerializedName("account_type")
    @Expose
    public String accountType;

    /**
     * Boxed Integer rather than int, so it stays null when not set instead of defaulting to 0.
     */
    @SerializedName("active_status")
    @Expose
    public Integer activeStatus;

    /**
     * Three access tokens go under separate keys: this one, channel_owner_access_token and
     * channel_social_access_token. Each is set on its own, and none is derived from another.
     */
    @SerializedName("channel_access_token")
    @Expose
    public String channelAccessToken;

    /**
     * The three attribute keys are plain strings held as given; nothing here checks or fills them.
     */
    @SerializedName("channel_attribute_1")
    @Expose
    public String channelAttribute1;

    @SerializedName("channel_attribute_2")
    @Expose
    public String channelAttribute2;

    @SerializedName("channel_attribute_3")
    @Expose
    public String channelAttribute3;

    @SerializedName("channel_image")
    @Expose
    public String channelImage;

    /**
     * The owner fields (token, display name, username) and the social fields below are independent
     * keys; setting one leaves the others as they were.
     */
    @SerializedName("channel_owner_access_token")
    @Expose
    public String channelOwnerAccessToken;

    @SerializedName("channel_owner_display_name")
    @Expose
    public String channelOwnerDisplayName;

    @SerializedName("channel_owner_username")
    @Expose
    public String channelOwnerUsername;

    @SerializedName("channel_social_access_token")
    @Expose
    public String channelSocialAccessToken;

    @SerializedName("channel_social_display_name")
    @Expose
    public String channelSocialDisplayName;

    /**
     * Each setter below assigns its field with no check, so null or an empty string is stored as
     * given.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setActiveStatus(Integer activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setChannelAccessToken(String channelAccessToken) {
        this.channelAccessToken = channelAccessToken;
    }

    public void setChannelAttribute1(String channelAttribute1) {
        this.channelAttribute1 = channelAttribute1;
    }

    public void setChannelAttribute2(String channelAttribute2) {
        this.channelAttribute2 = channelAttribute2;
    }

    public void setChannelAttribute3(String channelAttribute3) {
        this.channelAttribute3 = channelAttribute3;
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

    public void setChannelOwnerUsername(String channelOwnerUsername) {
        this.channelOwnerUsername = channelOwnerUsername;
    }

    public void setChannelSocialAccessToken(String channelSocialAccessToken) {
        this.channelSocialAccessToken = channelSocialAccessToken;
    }

    public void setChannelSocialDisplayName(String channelSocialDisplayName) {
        this.channelSocialDisplayName = channelSocialDisplayName;
    }
}
