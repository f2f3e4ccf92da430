package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One industry in the post-calendar industry lists (from the server), or a marker row that the
 * lists add themselves: type -11 is the refresh row and -86 the row ending a page.
 */
public class FeedItem implements Serializable {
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

    /** Set only on marker rows; server items have none. */
    private transient Integer type;

    private transient Boolean selected = Boolean.FALSE;

    public FeedItem() {
    }

    /** A marker row of the given type. */
    public FeedItem(Integer type) {
        this.type = type;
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

    public Integer getType() {
        return type;
    }

    /** The row's marker type, as the list adapters read it. */
    public Integer getItemType() {
        return type;
    }

    public Integer getItemId() {
        return type;
    }

    public boolean isSelected() {
        return selected != null && selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
