/*
 * Gson-mapped response whose "data" object holds one page of social posts, the total record count
 * and a flag for whether a next page exists. The getters and setters only read and write these
 * fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PostListResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    public PostListData postListResponseData;

    public PostListData getPostListResponseData() {
        return postListResponseData;
    }

    public void setPostListResponseData(PostListData postListResponseData) {
        this.postListResponseData = postListResponseData;
    }

    /**
     * Inner and not static, so each instance is tied to an enclosing PostListResponse.
     */
    public class PostListData implements Serializable {

        @SerializedName("post_list")
        @Expose
        public ArrayList<SocialPost> postList;

        @SerializedName("total_record")
        @Expose
        public Integer totalRecord;

        @SerializedName("is_next_page")
        @Expose
        public Boolean isNextPage;

        public Boolean getNextPage() {
            return isNextPage;
        }

        public ArrayList<SocialPost> getPostList() {
            return postList;
        }

        public Integer getTotalRecord() {
            return totalRecord;
        }

        public void setNextPage(Boolean nextPage) {
            isNextPage = nextPage;
        }

        public void setPostList(ArrayList<SocialPost> postList) {
            this.postList = postList;
        }

        public void setTotalRecord(Integer totalRecord) {
            this.totalRecord = totalRecord;
        }
    }
}
