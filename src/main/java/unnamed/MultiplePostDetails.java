package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Several posts handed from the post composer to the preview screen as one JSON extra. Same shape
 * as a {@link SchedulePostResponse} ({@code {"data":{"post_list":[..]}}}), which the preview
 * screen parses it as.
 */
public class MultiplePostDetails implements Serializable {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The "data" object: the list of posts. */
    public static class Data implements Serializable {

        @SerializedName("post_list")
        @Expose
        private ArrayList<SocialPost> postList;

        public ArrayList<SocialPost> getPostList() {
            return postList;
        }

        public void setPostList(ArrayList<SocialPost> postList) {
            this.postList = postList;
        }
    }
}
