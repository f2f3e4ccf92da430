/*
 * A Gson request body of four keyed fields, each public with a plain setter; fields never set stay
 * null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Request body for adding, updating or deleting a single social channel (an Instagram profile).
 */
public class ChannelRequest implements Serializable {
    @SerializedName("channel_id")
    @Expose
    public String channelId;

    @SerializedName("channel_type")
    @Expose
    public String channelType;

    @SerializedName("channel_social_display_name")
    @Expose
    public String channelSocialDisplayName;

    /**
     * Boxed Integer, so it stays null unless set; the values the server expects here are not
     * defined in this class.
     */
    @SerializedName("is_delete_profile")
    @Expose
    public Integer isDeleteProfile;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    /**
     * The display name is the only field with a getter; the others are read through their public
     * fields.
     */
    public String getChannelSocialDisplayName() {
        return channelSocialDisplayName;
    }

    public void setChannelSocialDisplayName(String channelSocialDisplayName) {
        this.channelSocialDisplayName = channelSocialDisplayName;
    }

    public void setIsDeleteProfile(Integer isDeleteProfile) {
        this.isDeleteProfile = isDeleteProfile;
    }
}
