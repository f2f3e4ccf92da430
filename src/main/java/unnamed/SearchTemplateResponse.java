/*
 * Gson model of a template search response, whose "data" object carries the result cards, a
 * next-page flag, a total record count and an improved search category. @Expose marks each field
 * for Gson builders that keep only exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchTemplateResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private SearchResultData searchTemplate;

    public SearchResultData getData() {
        return searchTemplate;
    }

    public void setData(SearchResultData searchTemplate) {
        this.searchTemplate = searchTemplate;
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing SearchTemplateResponse.
     */
    public class SearchResultData implements Serializable {

        @Expose
        @SerializedName("improved_search_category")
        private String improvedSearchCategory;

        /**
         * Boxed, so a missing "is_next_page" key leaves null rather than false; callers must
         * handle null.
         */
        @Expose
        @SerializedName("is_next_page")
        private Boolean isNextPage;

        /**
         * Also boxed: without "total_record" this stays null.
         */
        @Expose
        @SerializedName("total_record")
        private Integer totalRecord;

        @Expose
        @SerializedName("result")
        private ArrayList<Card> data = null;

        public ArrayList<Card> getData() {
            return data;
        }

        public String getImprovedSearchCategory() {
            return improvedSearchCategory;
        }

        public Boolean getIsNextPage() {
            return isNextPage;
        }

        public Integer getTotalRecord() {
            return totalRecord;
        }

        public void setData(ArrayList<Card> data) {
            this.data = data;
        }

        public void setImprovedSearchCategory(String improvedSearchCategory) {
            this.improvedSearchCategory = improvedSearchCategory;
        }

        public void setIsNextPage(Boolean isNextPage) {
            this.isNextPage = isNextPage;
        }

        public void setTotalRecord(Integer totalRecord) {
            this.totalRecord = totalRecord;
        }
    }

}
