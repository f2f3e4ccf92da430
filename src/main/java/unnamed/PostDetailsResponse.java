package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the post-details request (ChannelPostRepository.getPostDetails): the one scheduled or
 * published post asked for, under "data".
 */
public class PostDetailsResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private SocialPost data;

    public SocialPost getData() {
        return data;
    }

    public void setData(SocialPost data) {
        this.data = data;
    }
}
