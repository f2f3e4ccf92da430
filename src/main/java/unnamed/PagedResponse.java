/*
 * Gson model for a paged list of Card items. The outer data key holds a PageData with the sync
 * time, the total count, a next-page flag and an inner data array of cards.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PagedResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private PageData data;

    public PageData getData() {
        return data;
    }

    public void setData(PageData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each PageData instance belongs to an enclosing PagedResponse.
     */
    public class PageData implements Serializable {

        @Expose
        @SerializedName("last_sync_time")
        private String lastSyncTime;

        /**
         * Boxed types stay null when the key is absent from the JSON, so callers must check them
         * before unboxing.
         */
        @Expose
        @SerializedName("total_record")
        private Integer totalRecord;

        @Expose
        @SerializedName("is_next_page")
        private Boolean isNextPage;

        /**
         * Also keyed data, one level down; it stays null when the response has no card array.
         */
        @Expose
        @SerializedName("data")
        private ArrayList<Card> data = null;

        public String getLastSyncTime() {
            return lastSyncTime;
        }

        public void setLastSyncTime(String lastSyncTime) {
            this.lastSyncTime = lastSyncTime;
        }

        public Integer getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(Integer totalRecord) {
            this.totalRecord = totalRecord;
        }

        public Boolean getIsNextPage() {
            return isNextPage;
        }

        public void setIsNextPage(Boolean isNextPage) {
            this.isNextPage = isNextPage;
        }

        public ArrayList<Card> getData() {
            return data;
        }

        public void setData(ArrayList<Card> data) {
            this.data = data;
        }
    }
}
