package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "data" page of an {@link ApiResponse}: the result items, whether a next page exists and the
 * total count. Each field is null when its key is missing.
 */
public class ApiResponse8<T> implements Serializable {
    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage;
    @SerializedName("total_record")
    @Expose
    private Integer totalRecord;
    @SerializedName("result")
    @Expose
    private ArrayList<T> result;

    public ApiResponse8() {
        // result stays null until it is set or parsed. It never defaults to an empty list.
        this.result = null;
    }

    public Boolean getIsNextPage() {
        return this.isNextPage;
    }

    public ArrayList<T> getResult() {
        return this.result;
    }

    public Integer getTotalRecord() {
        return this.totalRecord;
    }

    public void setIsNextPage(Boolean isNextPage) {
        this.isNextPage = isNextPage;
    }

    public void setResult(ArrayList<T> result) {
        this.result = result;
    }

    public void setTotalRecord(Integer totalRecord) {
        this.totalRecord = totalRecord;
    }
}
