/*
 * Gson model for a category response: the "data" key maps to a nested Data object holding a total
 * record count, a last-sync time string and the category list. Getters and setters only read or
 * replace these fields, and each field carries @Expose, so each is included when Gson filters on
 * that annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so each instance holds a reference to an enclosing
     * CategoryResponse.
     */
    public class Data implements Serializable {

        /**
         * Boxed Integer, so a response without total_record leaves null rather than 0.
         */
        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;
        @SerializedName("last_sync_time")
        @Expose
        private String lastSyncTime;
        @SerializedName("category_list")
        @Expose
        private ArrayList<Category> categoryList = null;

        public ArrayList<Category> getCategoryList() {
            return categoryList;
        }

        public String getLastSyncTime() {
            return lastSyncTime;
        }

        public Integer getTotalRecord() {
            return totalRecord;
        }

        public void setCategoryList(ArrayList<Category> categoryList) {
            this.categoryList = categoryList;
        }

        public void setLastSyncTime(String lastSyncTime) {
            this.lastSyncTime = lastSyncTime;
        }

        public void setTotalRecord(Integer totalRecord) {
            this.totalRecord = totalRecord;
        }

    }

}
