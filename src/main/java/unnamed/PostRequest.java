package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the call that posts one saved social post now: the post's id and whom it belongs to,
 * under the same JSON names as {@link SocialPost}.
 */
public class PostRequest implements Serializable {

    @SerializedName("post_id")
    @Expose
    private String postId;

    @SerializedName("post_belong_to")
    @Expose
    private String postBelongTo;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostBelongTo() {
        return postBelongTo;
    }

    public void setPostBelongTo(String postBelongTo) {
        this.postBelongTo = postBelongTo;
    }
}
