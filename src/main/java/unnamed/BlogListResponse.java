package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "data" object of a blog list reply: one page of {@link BlogListResult}s, whether a next page
 * exists and the total count. A key missing from the reply leaves its field null.
 */
public class BlogListResponse implements Serializable {

    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage;

    @SerializedName("total_record")
    @Expose
    private Integer totalRecord;

    @SerializedName("result")
    @Expose
    private ArrayList<BlogListResult> result;

    public Boolean getIsNextPage() {
        return isNextPage;
    }

    public Integer getTotalRecord() {
        return totalRecord;
    }

    public ArrayList<BlogListResult> getResult() {
        return result;
    }
}
