package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One industry of the post calendar (from the server), or a marker row the lists add themselves:
 * view type -11 is the refresh row and -86 the row that ends a page. FeedItem is the same record.
 */
public class IndustryItem implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("industry_id")
    private Integer industryId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    /** Extra parameter handed on to the screen the industry opens. */
    @Expose
    @SerializedName("parameter")
    private String parameter;

    /** Set only on marker rows; server items have none. */
    private transient Integer viewType;

    private transient Boolean selected = Boolean.FALSE;

    public IndustryItem() {
    }

    /** A marker row of the given view type. */
    public IndustryItem(Integer viewType) {
        this.viewType = viewType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIndustryId() {
        return industryId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getParameter() {
        return parameter;
    }

    public Integer getViewType() {
        return viewType;
    }

    public boolean isSelected() {
        return selected != null && selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
