/*
 * Gson model for a JSON response whose "data" object holds a "channel" array, each entry carrying
 * a display name, social id, integer type and email. Gson fills the private fields by their
 * @SerializedName keys and callers read them through the getters. @Expose only matters when the
 * Gson instance is set to skip unannotated fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private ChannelListData data;

    public ChannelListData getData() {
        return data;
    }

    public void setData(ChannelListData data) {
        this.data = data;
    }

    public class ChannelListData {

        @SerializedName("channel")
        @Expose
        private ArrayList<ChannelInfo> channels;

        /**
         * The list is returned as a raw ArrayList, so callers must cast each element to
         * ChannelInfo. It is null when "channel" is missing, not empty.
         */
        public final ArrayList getChannels() {
            return this.channels;
        }
    }

    public class ChannelInfo implements Serializable {

        @SerializedName("channel_social_display_name")
        @Expose
        private String channelSocialDisplayName;
        @SerializedName("channel_social_id")
        @Expose
        private String channelSocialId;
        @SerializedName("channel_type")
        @Expose
        private Integer channelType;
        @SerializedName("email")
        @Expose
        private String email;

        public String getChannelSocialDisplayName() {
            return channelSocialDisplayName;
        }

        public String getChannelSocialId() {
            return channelSocialId;
        }

        public Integer getChannelType() {
            return channelType;
        }

        public String getEmail() {
            return email;
        }

        public void setChannelSocialDisplayName(String channelSocialDisplayName) {
            this.channelSocialDisplayName = channelSocialDisplayName;
        }

        public void setChannelSocialId(String channelSocialId) {
            this.channelSocialId = channelSocialId;
        }

        public void setChannelType(Integer channelType) {
            this.channelType = channelType;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
