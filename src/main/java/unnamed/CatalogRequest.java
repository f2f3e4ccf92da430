package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Request body for a catalog's items: the catalog id and, for paged lists, the page and page size.\n * Unset members stay null and are left out of the JSON.
 */
public class CatalogRequest implements Serializable {
    @SerializedName("catalog_id")
    @Expose
    public Integer catalogId;

    @SerializedName("page")
    @Expose
    public Integer page;

    @SerializedName("item_count")
    @Expose
    public Integer itemCount;

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }
}
