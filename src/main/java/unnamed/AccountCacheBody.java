package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the "all user channels" call: the account's cache id, so the server can answer from
 * its cache while nothing changed.
 */
public class AccountCacheBody implements Serializable {

    @SerializedName("cache_id")
    @Expose
    private String cacheId;

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }
}
