/*
 * Gson model for a sync response whose data object holds a last sync time string and a result list
 * of FontFamily2 entries; every field carries @Expose, so it still maps when Gson excludes fields
 * without that annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SyncDataResponse extends BaseResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private SyncData data;

    public SyncData getData() {
        return data;
    }

    public void setData(SyncData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing response.
     */
    public class SyncData {

        public final String getLastSyncTime() {
            return lastSyncTime;
        }

        public final ArrayList getResults() {
            return results;
        }

        @Expose
        @SerializedName(value = "last_sync_time")
        private String lastSyncTime;


        @Expose
        @SerializedName("result")
        private ArrayList<FontFamily2> results;
    }
}
