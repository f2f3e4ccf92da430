/*
 * Gson model of one pictogram sticker in saved design JSON, keyed by its @SerializedName names.
 * Setters take primitives, and the size and position setters narrow double to float. Getters
 * return boxed values that are null for a key without a default that the JSON lacks. setAllValues
 * and clone both give the copy its own matrix array while sharing the drawable. The drawable is
 * transient, so neither Gson nor Java serialization writes it.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A pictogram (icon grid) sticker of a saved design: the icon, its place, size and angle on the
 * canvas, its two colours (filled and empty items), how many items it shows and how they are laid
 * out, plus the matrix of its last edit. Keys absent from the JSON keep the defaults below.
 */
public class PictogramSticker implements Serializable, Cloneable {
    /**
     * Null until set; PictogramLoadListener fills it from the editor's stickerCount when the icon
     * is placed.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * The image address handed to the sticker item's setUrl.
     */
    @SerializedName("icon_image")
    @Expose
    private String iconImage;

    /**
     * Position and size are null when the JSON lacks them, so unboxing them needs a check.
     */
    @SerializedName("x_pos")
    @Expose
    private Float xPos;

    @SerializedName("y_pos")
    @Expose
    private Float yPos;

    @SerializedName("width")
    @Expose
    private Float width;

    @SerializedName("height")
    @Expose
    private Float height;

    /**
     * The icon size actually drawn: the card-to-canvas-scaled width and height for re-edited
     * icons, otherwise the unscaled size.
     */
    @SerializedName("source_icon_width")
    @Expose
    private Float sourceIconWidth;

    @SerializedName("source_icon_height")
    @Expose
    private Float sourceIconHeight;

    @SerializedName("angle")
    @Expose
    private Double angle = 0d;

    @SerializedName("sticker_index")
    @Expose
    private Integer stickerIndex = 0;

    /**
     * Defaults to 100 and is passed to the sticker's setAlpha.
     */
    @SerializedName("opacity")
    @Expose
    private Integer opacity = 100;

    /**
     * A colour string that is passed through AppUtils2.normalizeColorCode and then
     * Color.parseColor; when it is non-empty, loading switches stickerColorChange on.
     */
    @SerializedName("color1")
    @Expose
    private String color1;

    @SerializedName("color2")
    @Expose
    private String color2;

    /**
     * The default is TRUE, but the load listener recomputes it from color1.
     */
    @SerializedName("sticker_color_change")
    @Expose
    private Boolean stickerColorChange = Boolean.TRUE;

    @SerializedName("sticker_visible")
    @Expose
    private Boolean stickerVisible = Boolean.TRUE;

    @SerializedName("sticker_lock")
    @Expose
    private Boolean stickerLock = Boolean.FALSE;

    /**
     * With the defaults, a missing key gives 10 items, 7 of them filled, laid out 10 to a row.
     */
    @SerializedName("total_item")
    @Expose
    private Integer totalItem = 10;

    @SerializedName("fill_item_count")
    @Expose
    private Integer fillItemCount = 7;

    @SerializedName("column_count")
    @Expose
    private Integer columnCount = 10;

    /**
     * Spacing defaults to 0; the load listener applies each value only when it is not null.
     */
    @SerializedName("horizontal_spacing")
    @Expose
    private Integer horizontalSpacing = 0;

    @SerializedName("vertical_spacing")
    @Expose
    private Integer verticalSpacing = 0;

    /**
     * Only an exact TRUE makes the load listener rescale the icon from the template canvas.
     */
    @SerializedName("re_edited")
    @Expose
    private Boolean reEdited = Boolean.FALSE;

    /**
     * The stored transform matrix, null when absent; CardEditorFragment.isZeroMatrix on it decides
     * which placement call is used.
     */
    @SerializedName("values")
    @Expose
    private float[] values;

    /** What happened to the sticker in the last edit step (1 added, 2 changed, 3 removed, 4 restored). */
    @SerializedName("status")
    @Expose
    private Integer status;

    /** The rendered icon while the sticker is being edited; never saved. */
    private transient BitmapDrawable drawable;

    /**
     * Gson calls this no-arg constructor, which is why the field initializers above hold for keys
     * the JSON lacks.
     */
    public PictogramSticker() {
    }

    /** A sticker that only carries an id (used to look one up by id). */
    public PictogramSticker(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Takes an int, so the id can only be set to a non-null value.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public Float getXPos() {
        return xPos;
    }

    /**
     * Narrows double to float, so precision is lost: 12.3456789012 is stored as about 12.345679.
     */
    public void setXPos(double xPos) {
        this.xPos = (float) xPos;
    }

    public Float getYPos() {
        return yPos;
    }

    public void setYPos(double yPos) {
        this.yPos = (float) yPos;
    }

    public Float getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = (float) width;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = (float) height;
    }

    public Float getSourceIconWidth() {
        return sourceIconWidth;
    }

    public void setSourceIconWidth(float sourceIconWidth) {
        this.sourceIconWidth = sourceIconWidth;
    }

    public Float getSourceIconHeight() {
        return sourceIconHeight;
    }

    public void setSourceIconHeight(float sourceIconHeight) {
        this.sourceIconHeight = sourceIconHeight;
    }

    public Double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public Integer getStickerIndex() {
        return stickerIndex;
    }

    public void setStickerIndex(int stickerIndex) {
        this.stickerIndex = stickerIndex;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public String getColor1() {
        return color1;
    }

    public void setColor1(String color1) {
        this.color1 = color1;
    }

    public String getColor2() {
        return color2;
    }

    public void setColor2(String color2) {
        this.color2 = color2;
    }

    public Boolean getStickerColorChange() {
        return stickerColorChange;
    }

    public void setStickerColorChange(Boolean stickerColorChange) {
        this.stickerColorChange = stickerColorChange;
    }

    public Boolean getStickerVisible() {
        return stickerVisible;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        this.stickerVisible = stickerVisible;
    }

    public Boolean getStickerLock() {
        return stickerLock;
    }

    public void setStickerLock(Boolean stickerLock) {
        this.stickerLock = stickerLock;
    }

    public Integer getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public Integer getFillItemCount() {
        return fillItemCount;
    }

    public void setFillItemCount(int fillItemCount) {
        this.fillItemCount = fillItemCount;
    }

    public Integer getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public Integer getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public Integer getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public Boolean getReEdited() {
        return reEdited;
    }

    public void setReEdited(Boolean reEdited) {
        this.reEdited = reEdited;
    }

    public float[] getValues() {
        return values;
    }

    /**
     * Keeps the caller's array without copying, so later writes to it change this sticker.
     */
    public void setValues(float[] values) {
        this.values = values;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Copies every field of other into this sticker; the matrix values are copied, the drawable
     * is shared.
     */
    public void setAllValues(PictogramSticker other) {
        // Every field is overwritten, including id, so afterwards both stickers share the same id.
        id = other.id;
        iconImage = other.iconImage;
        xPos = other.xPos;
        yPos = other.yPos;
        width = other.width;
        height = other.height;
        sourceIconWidth = other.sourceIconWidth;
        sourceIconHeight = other.sourceIconHeight;
        angle = other.angle;
        stickerIndex = other.stickerIndex;
        opacity = other.opacity;
        color1 = other.color1;
        color2 = other.color2;
        stickerColorChange = other.stickerColorChange;
        stickerVisible = other.stickerVisible;
        stickerLock = other.stickerLock;
        totalItem = other.totalItem;
        fillItemCount = other.fillItemCount;
        columnCount = other.columnCount;
        horizontalSpacing = other.horizontalSpacing;
        verticalSpacing = other.verticalSpacing;
        reEdited = other.reEdited;
        // The array is cloned so that editing one sticker's matrix later leaves the other's
        // unchanged.
        values = other.values == null ? null : other.values.clone();
        status = other.status;
        drawable = other.drawable;
    }

    public BitmapDrawable getDrawable() {
        return drawable;
    }

    public void setDrawable(BitmapDrawable drawable) {
        this.drawable = drawable;
    }

    /** A copy with its own matrix values; the drawable is shared. */
    @Override
    public PictogramSticker clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly; strings and boxed values are immutable, so sharing
        // them does not link the copies, and only the array needs its own copy.
        PictogramSticker copy = (PictogramSticker) super.clone();
        if (values != null) copy.values = values.clone();
        return copy;
    }
}
