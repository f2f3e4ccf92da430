/*
 * Gson fills this bean from design JSON through the @SerializedName keys, and the getters return
 * the boxed fields exactly as stored. Any of them can therefore be null, either because the JSON
 * gave an explicit null or because the field has no initializer. setAllValues overwrites this
 * instance in place from another one, and clone makes an independent copy. FrameImageLoadListener
 * reads the image, opacity, blur, blend and filter settings from it and branches on reEdited.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image placed in a frame layer of a saved design: its image, place and size inside the frame,
 * colour, opacity and the photo adjustments applied to it. Keys absent from the JSON keep the
 * defaults below.
 */
public class FrameImageSticker implements Serializable, Cloneable {

    /**
     * Only the id-only constructor fills this directly; with the no-arg constructor it stays null
     * until JSON or setId supplies it.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * FrameImageLoadListener passes this to the frame image view's setUrl once the http(s) load
     * has finished.
     */
    @SerializedName("sticker_image")
    @Expose
    private String stickerImage;

    /**
     * The image place and size have no default, so they stay null when the JSON omits them;
     * unboxing one of them without a check throws a NullPointerException.
     */
    @SerializedName("image_x_pos")
    @Expose
    private Float imageXPos;

    @SerializedName("image_y_pos")
    @Expose
    private Float imageYPos;

    @SerializedName("image_width")
    @Expose
    private Float imageWidth;

    @SerializedName("image_height")
    @Expose
    private Float imageHeight;

    /**
     * Defaults to 0 so that a missing key means an unrotated image.
     */
    @SerializedName("image_angle")
    @Expose
    private Float imageAngle = 0f;

    @SerializedName("color")
    @Expose
    private String color;

    /**
     * FrameImageLoadListener passes this value straight to the image view's setOpacity.
     */
    @SerializedName("opacity")
    @Expose
    private Integer opacity = 100;

    /**
     * Defaults to 1, the free value in the templates' convention noted in FreeStatus, where 0
     * marks a pro item.
     */
    @SerializedName("is_free")
    @Expose
    private Integer isFree = 1;

    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * FrameImageLoadListener treats null like false: only true sends the loaded image through
     * StickerLoadListener2 with the stored scale type and matrix.
     */
    @SerializedName("re_edited")
    @Expose
    private Boolean reEdited = false;

    @SerializedName("sticker_color_change")
    @Expose
    private Boolean stickerColorChange = false;

    /**
     * Has no default, so it is null when the JSON omits it, unlike the flags above.
     */
    @SerializedName("is_scale_type")
    @Expose
    private Integer isScaleType;

    /**
     * The only mutable field: clone gives the copy its own array, and setAllValues never touches
     * it, so two stickers never share one through these methods.
     */
    @SerializedName("values")
    @Expose
    private float[] values;

    @SerializedName("filter_name")
    @Expose
    private String filterName;

    @SerializedName("filter_value")
    @Expose
    private Integer filterValue;

    /**
     * Brightness through highlights all start at 50, while vignette and blur start at 0.
     */
    @SerializedName("brightness")
    @Expose
    private Float brightness = 50.0f;

    @SerializedName("contrast")
    @Expose
    private Float contrast = 50.0f;

    @SerializedName("exposure")
    @Expose
    private Float exposure = 50.0f;

    @SerializedName("saturation")
    @Expose
    private Float saturation = 50.0f;

    @SerializedName("warmth")
    @Expose
    private Float warmth = 50.0f;

    @SerializedName("sharpness")
    @Expose
    private Float sharpness = 50.0f;

    @SerializedName("highlights")
    @Expose
    private Float highlights = 50.0f;

    @SerializedName("vignette")
    @Expose
    private Float vignette = 0f;

    @SerializedName("blur_value")
    @Expose
    private Float blurValue = 0f;

    @SerializedName("blend_filter")
    @Expose
    private String blendFilter;

    /** The frame's own place, size and rotation on the page (the image above sits inside it). */
    @SerializedName("xPos")
    @Expose
    private Float xPos;

    @SerializedName("yPos")
    @Expose
    private Float yPos;

    @SerializedName("width")
    @Expose
    private Float width;

    @SerializedName("height")
    @Expose
    private Float height;

    /**
     * A Double, unlike the Float image angle, matching the double angle that
     * FrameImageLoadListener and FrameStickerPostTask take.
     */
    @SerializedName("angle")
    @Expose
    private Double angle = 0d;

    public FrameImageSticker() {
    }

    /** A key for looking one up by id (the other fields keep their defaults). */
    public FrameImageSticker(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public String getStickerImage() {
        return stickerImage;
    }

    public Float getImageXPos() {
        return imageXPos;
    }

    public Float getImageYPos() {
        return imageYPos;
    }

    public Float getImageWidth() {
        return imageWidth;
    }

    public Float getImageHeight() {
        return imageHeight;
    }

    public Float getImageAngle() {
        return imageAngle;
    }

    public String getColor() {
        return color;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean getReEdited() {
        return reEdited;
    }

    public Boolean getStickerColorChange() {
        return stickerColorChange;
    }

    public Integer getIsScaleType() {
        return isScaleType;
    }

    public float[] getValues() {
        return values;
    }

    public String getFilterName() {
        return filterName;
    }

    public Integer getFilterValue() {
        return filterValue;
    }

    public Float getBrightness() {
        return brightness;
    }

    public Float getContrast() {
        return contrast;
    }

    public Float getExposure() {
        return exposure;
    }

    public Float getSaturation() {
        return saturation;
    }

    public Float getWarmth() {
        return warmth;
    }

    public Float getSharpness() {
        return sharpness;
    }

    public Float getHighlights() {
        return highlights;
    }

    public Float getVignette() {
        return vignette;
    }

    public Float getBlurValue() {
        return blurValue;
    }

    public String getBlendFilter() {
        return blendFilter;
    }

    /**
     * Takes a primitive int, so unlike the boxed setters it cannot reset status to null.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
    }

    public void setIsScaleType(Integer isScaleType) {
        this.isScaleType = isScaleType;
    }


    // Setters used when a frame image on the canvas is saved (StickerView.getFrameStickerJson).
    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageXPos(Float imageXPos) {
        this.imageXPos = imageXPos;
    }

    public void setImageYPos(Float imageYPos) {
        this.imageYPos = imageYPos;
    }

    public void setImageWidth(Float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(Float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageAngle(Float imageAngle) {
        this.imageAngle = imageAngle;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setReEdited(Boolean reEdited) {
        this.reEdited = reEdited;
    }

    public void setStickerColorChange(Boolean stickerColorChange) {
        this.stickerColorChange = stickerColorChange;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterValue(Integer filterValue) {
        this.filterValue = filterValue;
    }

    public void setBrightness(Float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(Float contrast) {
        this.contrast = contrast;
    }

    public void setExposure(Float exposure) {
        this.exposure = exposure;
    }

    public void setSaturation(Float saturation) {
        this.saturation = saturation;
    }

    public void setWarmth(Float warmth) {
        this.warmth = warmth;
    }

    public void setSharpness(Float sharpness) {
        this.sharpness = sharpness;
    }

    public void setHighlights(Float highlights) {
        this.highlights = highlights;
    }

    public void setVignette(Float vignette) {
        this.vignette = vignette;
    }

    public void setBlurValue(Float blurValue) {
        this.blurValue = blurValue;
    }

    public void setBlendFilter(String blendFilter) {
        this.blendFilter = blendFilter;
    }

    public Float getXPos() {
        return xPos;
    }

    public Float getYPos() {
        return yPos;
    }

    public Float getWidth() {
        return width;
    }

    public Float getHeight() {
        return height;
    }

    public Double getAngle() {
        return angle;
    }

    /** Copies every field of json except values, which keeps this sticker's current array. */
    public void setAllValues(FrameImageSticker json) {
        // json must not be null. Each field reference is taken as it is, so a null in json
        // replaces this sticker's value; for example, a null json.opacity turns the default 100
        // into null.
        id = json.id;
        xPos = json.xPos;
        yPos = json.yPos;
        width = json.width;
        height = json.height;
        angle = json.angle;
        stickerImage = json.stickerImage;
        imageXPos = json.imageXPos;
        imageYPos = json.imageYPos;
        imageWidth = json.imageWidth;
        imageHeight = json.imageHeight;
        imageAngle = json.imageAngle;
        color = json.color;
        opacity = json.opacity;
        isFree = json.isFree;
        status = json.status;
        reEdited = json.reEdited;
        stickerColorChange = json.stickerColorChange;
        isScaleType = json.isScaleType;
        filterName = json.filterName;
        filterValue = json.filterValue;
        brightness = json.brightness;
        contrast = json.contrast;
        exposure = json.exposure;
        saturation = json.saturation;
        warmth = json.warmth;
        sharpness = json.sharpness;
        highlights = json.highlights;
        vignette = json.vignette;
        blurValue = json.blurValue;
        blendFilter = json.blendFilter;
    }

    /** A copy with its own values array; the other fields are immutable values. */
    @Override
    public FrameImageSticker clone() throws CloneNotSupportedException {
        FrameImageSticker copy = (FrameImageSticker) super.clone();
        // Example: after cloning, writing copy.getValues()[0] leaves this sticker's values[0]
        // unchanged; a null array stays null in both.
        if (values != null) {
            copy.values = values.clone();
        }
        return copy;
    }
}
