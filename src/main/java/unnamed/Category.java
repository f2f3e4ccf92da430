package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A template category (catalog) from the server's category list. Negative ids are the app's own
 * entries: -1 the "Featured" tab, -7 the custom-size entry.
 */
public class Category implements Serializable {

    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured;

    @SerializedName("gradient_id")
    @Expose
    private Integer gradient_id;

    /** Position of this category in the list shown; set by the list, not sent by the server. */
    private transient int index;

    public Category(int catalogId, int isFeatured) {
        this.catalogId = catalogId;
        this.isFeatured = isFeatured;
    }

    public Category(int catalogId, String name, int isFeatured) {
        this.catalogId = catalogId;
        this.name = name;
        this.isFeatured = isFeatured;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setGradient_id(Integer gradient_id) {
        this.gradient_id = gradient_id;
    }
}
