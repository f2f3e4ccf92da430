package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the "social channel detail" call: the access token the social network gave for the
 * channel, and the channel type (as text).
 */
public class ChannelRequest3 implements Serializable {

    @SerializedName("channel_access_token")
    @Expose
    private String channelAccessToken;

    @SerializedName("channel_type")
    @Expose
    private String channelType;

    public String getChannelAccessToken() {
        return channelAccessToken;
    }

    public void setChannelAccessToken(String channelAccessToken) {
        this.channelAccessToken = channelAccessToken;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
}
