package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one catalog (a tab of backgrounds, patterns or text themes) in a catalog list
 * response: its id, name, whether it is free and featured, and whether it was bundled with the app
 * (offline) rather than received from the server.
 */
public class CatalogItem implements Serializable {

    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("is_free")
    @Expose
    private Integer isFree = 1;

    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured = 0;

    @SerializedName("is_offline")
    @Expose
    private Boolean isOffline = false;

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public boolean isOffline() {
        return isOffline != null && isOffline;
    }

    @Override
    public String toString() {
        return "CatalogItem{catalogId=" + catalogId + ", name='" + name + "', isFree=" + isFree
                + ", isFeatured=" + isFeatured + ", isOffline=" + isOffline + '}';
    }
}
