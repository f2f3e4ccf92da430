/*
 * Gson model for one canvas resize choice: a number, a width and a height, a display name, icon
 * and image strings, and a selection flag, each read from and written to the JSON key of the same
 * name.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CanvasResizeRatioItem implements Serializable, Cloneable {

    /**
     * The numeric fields are boxed, so a key missing from the JSON leaves them null, and callers
     * must check before unboxing.
     */
    @SerializedName("no")
    @Expose
    private Integer no;

    @SerializedName("width")
    @Expose
    private Integer width;

    @SerializedName("height")
    @Expose
    private Integer height;

    /**
     * The string fields start empty; Gson keeps "" for a missing key, but an explicit JSON null
     * overwrites it with null.
     */
    @SerializedName("name")
    @Expose
    private String name = "";

    @SerializedName("icon")
    @Expose
    private String icon = "";

    /**
     * isSelected defaults to false and, unlike the numeric fields, can never be null.
     */
    @SerializedName("isSelected")
    @Expose
    private boolean isSelected;

    @SerializedName("image")
    @Expose
    private String image = "";

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNo() {
        return no;
    }

    public void setNo(Integer no) {
        this.no = no;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "CanvasResizeRatioItem{" +
                "no=" + no +
                ", width=" + width +
                ", height=" + height +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", image='" + image + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
