/*
 * Gson fills each field from the JSON key named in its @SerializedName. @Expose includes the field
 * when Gson filters by exposure. There are no setters, so values come only from deserialization.
 * The class and its nested Data are Serializable, so a whole response can go through Java
 * serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a tag search or popular-tags call: one page of tags and whether more
 * pages follow.
 */
public class SearchResponse2 implements Serializable {
    @Expose
    @SerializedName("code")
    private Integer code;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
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

    /**
     * Tags can arrive under either key, result or tag_list. A key absent from the JSON leaves its
     * list null.
     */
    public static class Data implements Serializable {
        @Expose
        @SerializedName("is_next_page")
        private Boolean isNextPage;

        @Expose
        @SerializedName("result")
        private ArrayList<TagModel> result;

        @Expose
        @SerializedName("tag_list")
        private ArrayList<TagModel> tagList;

        /**
         * This is a Boolean rather than a boolean, so a missing is_next_page reads as null, not
         * false.
         */
        public Boolean getIsNextPage() {
            return isNextPage;
        }

        public ArrayList<TagModel> getResult() {
            return result;
        }

        public ArrayList<TagModel> getTagList() {
            return tagList;
        }
    }
}
