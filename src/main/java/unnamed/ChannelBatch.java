package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body listing the social channels to add for the signed-in user. The list holds channel\n * models built by the caller (SocialChannel or ChannelsRequestModel).
 */
public class ChannelBatch implements Serializable {
    @SerializedName("user_channels")
    @Expose
    public ArrayList userChannels;

    @SerializedName("is_transfer_ownership")
    @Expose
    public Integer isTransferOwnership;

    public ArrayList getUserChannels() {
        return userChannels;
    }

    public void setUserChannels(ArrayList userChannels) {
        this.userChannels = userChannels;
    }

    public void setIsTransferOwnership(Integer isTransferOwnership) {
        this.isTransferOwnership = isTransferOwnership;
    }
}
