package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * API envelope with a code, message, cause and paged data. Each field is null when its key is
 * missing.
 */
public class ApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("cause")
    @Expose
    private String cause;
    @SerializedName("data")
    @Expose
    private ApiResponse8 data;


    public final Integer getCode() {
        return this.code;
    }

    public final ApiResponse8 getData() {
        return this.data;
    }


    /**
     * Inner class, so constructing it directly needs an enclosing ApiResponse instance.
     */
    public class ApiResponse8 implements Serializable {
        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;
        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;
        @SerializedName("result")
        @Expose
        private ArrayList<ApiResultItem> result;


        public ApiResponse8() {
            // result stays null until it is set or parsed. It never defaults to an empty list.
            this.result = null;
        }


        public Boolean getIsNextPage() {
            return this.isNextPage;
        }

        public ArrayList<ApiResultItem> getResult() {
            return this.result;
        }

        public Integer getTotalRecord() {
            return this.totalRecord;
        }


        public void setIsNextPage(Boolean isNextPage) {
            this.isNextPage = isNextPage;
        }


        public void setResult(ArrayList<ApiResultItem> result) {
            this.result = result;
        }

        public void setTotalRecord(Integer totalRecord) {
            this.totalRecord = totalRecord;
        }
    }
}
