/*
 * Holds the metadata of one cached page of posts as a plain bean. Each field is bound to a JSON
 * key and marked @Expose, so a Gson instance built to honour that annotation reads and writes it.
 * Serializable lets the object go through standard Java serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CachePageInfo implements Serializable {
    @Expose
    @SerializedName("cache_id")
    private String cacheId;
    /**
     * The boxed Integer fields stay null when their JSON key is absent, so callers that unbox the
     * getters must handle null.
     */
    @Expose
    @SerializedName("item_count")
    public Integer itemCount;
    @Expose
    @SerializedName("page")
    public Integer page;
    @Expose
    @SerializedName("post_belong_to")
    public Integer postBelongTo;
    @Expose
    @SerializedName("post_type")
    public Integer postingType;

    public String getCacheId() {
        return this.cacheId;
    }

    public Integer getItemCount() {
        return this.itemCount;
    }

    public Integer getPage() {
        return this.page;
    }

    public Integer getPostBelongTo() {
        return this.postBelongTo;
    }

    public Integer getPostingType() {
        return this.postingType;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPostBelongTo(Integer postBelongTo) {
        this.postBelongTo = postBelongTo;
    }

    public void setPostingType(Integer postingType) {
        this.postingType = postingType;
    }
}
