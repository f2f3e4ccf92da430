/*
 * Holds the "channel_list" array of a channel-list JSON response, each element mapped by Gson into
 * a UserChannel with its id and name. The @Expose marks keep these fields when Gson is set to
 * include only exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>POJO for Channel List Response</p>
 */
public class ChannelListResponse implements Serializable {

    /**
     * Gson leaves this null when the JSON has no "channel_list" key, so callers of getUserChannels
     * must handle null.
     */
    @SerializedName("channel_list")
    @Expose
    public ArrayList<UserChannel> userChannels;

    public ArrayList<UserChannel> getUserChannels() {
        return userChannels;
    }

    public void setUserChannels(ArrayList<UserChannel> userChannels) {
        this.userChannels = userChannels;
    }

    /**
     * A non-static inner class, so each UserChannel belongs to an enclosing ChannelListResponse
     * instance.
     */
    public class UserChannel implements Serializable {

        @SerializedName("channel_id")
        @Expose
        public Integer channelId;
        @SerializedName("channel_name")
        @Expose
        public String channelName;

        public Integer getChannelId() {
            return channelId;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

    }
}
