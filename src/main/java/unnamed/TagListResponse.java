package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Server reply to a font tag list request: the status, the message and one page of tags with
 * whether a next page exists.
 */
public class TagListResponse implements Serializable {
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /** One page of tags. */
    public static class Data implements Serializable {
        @SerializedName("result")
        @Expose
        private ArrayList<Tag> tagList;

        @SerializedName("is_next_page")
        @Expose
        private boolean isNextPage;

        public ArrayList<Tag> getTagList() {
            return tagList;
        }

        public boolean isIsNextPage() {
            return isNextPage;
        }
    }
}
