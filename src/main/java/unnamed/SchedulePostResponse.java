/*
 * Gson fills the nested Data from the reply's "data" object and its post list from "post_list";
 * the message read by SchedulePostSuccessListener comes from BaseResponse.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Server answer to scheduling a post: the posts created, one per chosen channel.
 */
public class SchedulePostResponse extends BaseResponse implements Serializable {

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
        @SerializedName("post_list")
        @Expose
        private ArrayList<SocialPost> postList;

        /**
         * Null when the reply has no "post_list"; SchedulePostSuccessListener passes an empty list
         * to its listener in that case.
         */
        public ArrayList<SocialPost> getPostList() {
            return postList;
        }

        public void setPostList(ArrayList<SocialPost> postList) {
            this.postList = postList;
        }
    }
}
