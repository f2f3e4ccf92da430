package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One icon of the icon picker, as listed in the bundled {@code obiconspicker_icons.json}: its id,
 * display name, glyph ({@link PictogramType} constant name) and original (font) name.
 */
public class IconItem implements Serializable {

    @SerializedName("iconId")
    @Expose
    private Integer iconId;

    @SerializedName("iconName")
    @Expose
    private String iconName;

    @SerializedName("iconValue")
    @Expose
    private PictogramType iconValue;

    @SerializedName("originalIconName")
    @Expose
    private String originalIconName;

    /** Local path of a picked image carried in this item (not part of the JSON). */
    public transient String originalPath;

    /** The icon's id; 0 when the JSON has none. */
    public int getIconId() {
        return iconId != null ? iconId : 0;
    }

    public String getIconName() {
        return iconName;
    }

    public PictogramType getIconValue() {
        return iconValue;
    }

    public String getOriginalIconName() {
        return originalIconName;
    }

    @Override
    public String toString() {
        return "IconItem{iconId=" + iconId + ", iconName='" + iconName + "', iconValue=" + iconValue
                + ", originalIconName='" + originalIconName + "'}";
    }
}
