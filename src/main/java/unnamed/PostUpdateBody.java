package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body for a batch change of posts: the ids of the posts and whom they belong to.
 */
public class PostUpdateBody implements Serializable {
    @SerializedName("post_id")
    @Expose
    public ArrayList<String> postId;

    @SerializedName("post_belong_to")
    @Expose
    public String postBelongTo;

    public void setPostId(ArrayList<String> postId) {
        this.postId = postId;
    }

    public void setPostBelongTo(String postBelongTo) {
        this.postBelongTo = postBelongTo;
    }
}
