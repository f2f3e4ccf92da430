/*
 * Gson model for a sync response: the BaseResponse fields plus a "data" object. The inner SyncData
 * holds a next-page flag, a total record count, the last sync time, the synced SavedProject list
 * and a category list. Fields marked @Expose are included only when Gson is built to require that
 * annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SyncResponse extends BaseResponse implements Serializable {

      @SerializedName("data")
   @Expose
    private SyncData data;

   
    public SyncData getData() {
        return data;
    }

    public void setData(SyncData data) {
        this.data = data;
    }

   

    /**
     * SyncData is a non-static inner class, so each instance holds a reference to its enclosing
     * SyncResponse, and Java serialization writes that reference too.
     */
    public class SyncData implements Serializable {

      /**
       * A boxed Boolean is null when the key is absent, so callers must check for null before
       * unboxing it.
       */
      @SerializedName("is_next_page")
   @Expose
    private Boolean isNextPage;
      @SerializedName("total_record")
   @Expose
    private Integer totalRecord;

      @SerializedName("last_sync_time")
   @Expose
    private String lastSyncTime;

      /**
       * The JSON key "data" appears at both levels, so the project list sits at
       * response.data.data.
       */
      @SerializedName("data")
   @Expose
    private ArrayList<SavedProject> data = null;

      @SerializedName("category_list")
   @Expose
    private ArrayList<Category> categoryList = null;

        /**
         * Can return null when the response had no "is_next_page" key.
         */
        public Boolean getIsNextPage() {
            return isNextPage;
        }

        public void setIsNextPage(Boolean isNextPage) {
            this.isNextPage = isNextPage;
        }
        
        public Integer getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(Integer totalRecord) {
            this.totalRecord = totalRecord;
        }

        public String getLastSyncTime() {
            return lastSyncTime;
        }

        public void setLastSyncTime(String lastSyncTime) {
            this.lastSyncTime = lastSyncTime;
        }

        public ArrayList<SavedProject> getData() {
            return data;
        }

        public void setData(ArrayList<SavedProject> data) {
            this.data = data;
        }

        public ArrayList<Category> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(ArrayList<Category> categoryList) {
            this.categoryList = categoryList;
        }

    }
}
