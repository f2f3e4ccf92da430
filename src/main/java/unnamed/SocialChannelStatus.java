package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The remote-config list of social channel states: for each channel type whether it can be
 * connected (status 0 = active, 2 = temporarily off, shown with a notice).
 */
public class SocialChannelStatus implements Serializable {

    @SerializedName("channel_statuses")
    @Expose
    private ArrayList<ChannelStatus> channelStatuses;

    public ArrayList<ChannelStatus> getChannelStatuses() {
        return channelStatuses;
    }

    /** State of one channel type (1 Facebook, 3 Instagram, 4 Twitter, 5 LinkedIn, 7 Pinterest, ...). */
    public static class ChannelStatus implements Serializable {

        @SerializedName("channel_type")
        @Expose
        public Integer channelType;

        @SerializedName("status")
        @Expose
        public Integer status;
    }
}
