package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * JSON params sent with an image upload of a social post: the ids of the channels the image is for.
 */
public class ChannelPayload implements Serializable {
    @SerializedName("channel_id")
    @Expose
    private ArrayList channelId;

    public ArrayList getChannelId() {
        return channelId;
    }

    public void setChannelId(ArrayList channelId) {
        this.channelId = channelId;
    }
}
