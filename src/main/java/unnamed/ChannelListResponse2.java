/*
 * Gson fills this from the channel-list reply: data comes from the "data" key and each Data field
 * from its own key, so a key the server leaves out stays null. ChannelListSuccessListener stores a
 * non-null cache id in preferences and passes the list on, checking data for null first.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Server answer to the user's channel list: the connected social channels and the cache id the
 * next request sends back.
 */
public class ChannelListResponse2 extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        @SerializedName("channel_list")
        @Expose
        private ArrayList<SocialChannel> channelList;

        @SerializedName("cache_id")
        @Expose
        private String cacheId;

        /**
         * Returns the held list itself, or null when channel_list was absent.
         */
        public ArrayList<SocialChannel> getChannelList() {
            return channelList;
        }

        public void setChannelList(ArrayList<SocialChannel> channelList) {
            this.channelList = channelList;
        }

        public String getCacheId() {
            return cacheId;
        }

        public void setCacheId(String cacheId) {
            this.cacheId = cacheId;
        }
    }
}
