/*
 * A Gson-mapped, Serializable record of one sticker placed on a canvas: its identity and type,
 * position, size and rotation angles, flips, colours and gradient mask, shadow and stroke
 * settings, image adjustments such as brightness and blur, a nine-float values array, a link, and
 * flags for lock, visibility and drawing. Each field carries a JSON key through @SerializedName
 * and @Expose. clone() makes a near-complete copy, and setAllValues overwrites this instance from
 * another sticker. Most state is held in boxed types, so many values can be null, and callers must
 * check them before unboxing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Fields are declared in no fixed order, and some sit after the methods that use them; Java runs
 * every field initializer before any constructor body, so each default below is already set when a
 * constructor starts.
 */
public class Sticker2 implements Serializable, Cloneable {

    /**
     * Starts at -1 rather than null. A sticker that was never given an index can be told apart
     * from one placed at position 0.
     */
    @SerializedName("index")
    @Expose
    private Integer stickerIndex = -1;
    /**
     * Holds nine floats, all zero at first. clone() copies this array, while setValues and
     * setAllValues store the caller's array as it is.
     */
    @SerializedName("values")
    @Expose
    private float[] values = new float[9];

    /**
     * Gson uses this no-arg constructor when it deserializes. The field initializers therefore run
     * first, and any JSON key that is absent leaves its default in place, such as opacity 100 or
     * brightness 50.
     */
    public Sticker2() {
    }
    
    /**
     * Sets only the id. Every other field keeps its initializer default, and fields with no
     * initializer, such as xPos or strokeWidth, stay null.
     */
    public Sticker2(Integer stickerId) {
        this.id = stickerId;
    }

    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * The default is copied from the shared ViewDefaults.zoomLevel value when each instance is
     * built. Later changes to that value do not reach stickers that already exist.
     */
    @SerializedName("sticker_type")
    @Expose
    private Integer stickerType = ViewDefaults.zoomLevel;

    @SerializedName("xPos")
    @Expose
    private Float xPos;

    @SerializedName("yPos")
    @Expose
    private Float yPos;

    @SerializedName("sticker_image")
    @Expose
    private String stickerImage;

    /**
     * All three angles start at 0.0, so a fresh sticker meets the non-null precondition that
     * setAllValues places on its source.
     */
    @SerializedName("angle")
    @Expose
    private Double angle = 0.0;

    @SerializedName("xAngle")
    @Expose
    private Double xAngle = 0.0;

    @SerializedName("yAngle")
    @Expose
    private Double yAngle = 0.0;

    /**
     * The flip flags start false, but they are boxed, so a setter or a JSON null can still make
     * them null.
     */
    @SerializedName("flip_horizontal")
    @Expose
    private Boolean isFlipHorizontal = false;

    @SerializedName("flip_vertical")
    @Expose
    private Boolean isFlipVertical = false;

    /**
     * Height and width have no default and stay null until they are set or read from JSON.
     */
    @SerializedName("height")
    @Expose
    private Float height;

    @SerializedName("width")
    @Expose
    private Float width;

    @SerializedName("color")
    @Expose
    private String color;

    @SerializedName("sticker_mask_color")
    @Expose
    private String stickerMaskColor;

    /**
     * This object is passed by reference in clone() and setAllValues. Two stickers can end up
     * sharing one GradientColor instance, so a change made through one shows in the other.
     */
    @SerializedName("sticker_mask_ob_gradient_color")
    @Expose
    private GradientColor stickerMaskObGradientColor;

    @SerializedName("isStickerColorChange")
    @Expose
    private Boolean isStickerColorChange = false;

    /**
     * Opacity defaults to 100. The shadow and stroke opacities below have no default and start out
     * null.
     */
    @SerializedName("opacity")
    @Expose
    private Integer opacity = 100;

    @SerializedName("isReEdited")
    @Expose
    private Boolean isReEdited = false;

    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Carries an Android Drawable beside the JSON fields. clone() and setAllValues pass the same
     * Drawable instance to the copy.
     */
    @SerializedName("drawable")
    @Expose
    private Drawable drawable;

    @SerializedName("isStickerVisible")
    @Expose
    private Boolean isStickerVisible = true;

    @SerializedName("isStickerLock")
    @Expose
    private Boolean isStickerLock = false;

    /**
     * None of the shadow fields has an initializer, so on a new sticker each one is null until it
     * is set.
     */
    @SerializedName("shadowWidth")
    @Expose
    private Float shadowWidth;

    @SerializedName("shadowHeight")
    @Expose
    private Float shadowHeight;

    @SerializedName("shadowOpacity")
    @Expose
    private Integer shadowOpacity;

    @SerializedName("shadowRadius")
    @Expose
    private Float shadowRadius;

    @SerializedName("shadowColor")
    @Expose
    private String shadowColor;

    /**
     * Like isStrokeEnable, this flag has no default and may be null. Code that reads it through
     * getShadowEnable must not unbox it blindly.
     */
    @SerializedName("isShadowEnable")
    @Expose
    private Boolean isShadowEnable;

    @SerializedName("isStrokeEnable")
    @Expose
    private Boolean isStrokeEnable;

    @SerializedName("strokeWidth")
    @Expose
    private Float strokeWidth;

    @SerializedName("strokeColor")
    @Expose
    private String strokeColor;

    @SerializedName("strokeOpacity")
    @Expose
    private Integer strokeOpacity;

    @SerializedName("strokeGlow")
    @Expose
    private Float strokeGlow;

    @SerializedName("filter_name")
    @Expose
    private String filterName;

    /**
     * Boxed and null by default. This is why both clone() and setAllValues write the field
     * directly instead of calling the int setter.
     */
    @SerializedName("filter_value")
    @Expose
    private Integer filterValue;

    /**
     * Brightness, contrast, exposure, saturation, warmth and sharpness all start at 50.0f.
     * Vignette and blurValue start at 0.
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

    /**
     * Unlike the adjustments around it, highlights has no default and is null until it is set.
     */
    @SerializedName("highlights")
    @Expose
    private Float highlights;

    /**
     * Defaults to 0f. Together with blurValue, this is one of two adjustments that start at zero
     * rather than 50.
     */
    @SerializedName("vignette")
    @Expose
    private Float vignette = 0f;

    @SerializedName("blur_value")
    @Expose
    private Float blurValue = 0f;
    @SerializedName("mask_image")
    @Expose
    private String maskImage;
    @SerializedName("blend_filter")
    @Expose
    private String blendFilter;

    /**
     * This is the only primitive field, so it can never be null. A JSON document without this key
     * leaves it false.
     */
    @SerializedName("is_drawing_sticker")
    @Expose
    private boolean isDrawingSticker = false;

    /**
     * An integer flag that defaults to 1, while isBrandLogo defaults to 0.
     */
    @SerializedName("is_free")
    @Expose
    private Integer isFree = 1;
    @SerializedName("sticker_link_json")
    @Expose
    private StickerLink linkJson;

    @SerializedName("isLinkAdded")
    @Expose
    private Boolean isLinkAdded = false;

    /**
     * Defaults to 0. clone() copies it, but setAllValues leaves this instance's own value in
     * place.
     */
    @SerializedName("palette_color_id")
    @Expose
    private Integer paletteColorId = 0;

    public void setPaletteColorId(Integer paletteColorId) {
        this.paletteColorId = paletteColorId;
    }

    public Integer getPaletteColorId() {
        return paletteColorId;
    }

    public Integer getIsBrandLogo() {
        return isBrandLogo;
    }

    public void setIsBrandLogo(Integer isBrandLogo) {
        this.isBrandLogo = isBrandLogo;
    }

    /**
     * Declared after its accessors. Like paletteColorId, it is copied by clone() and left
     * unchanged by setAllValues.
     */
    @SerializedName("is_brand_logo")
    @Expose
    private Integer isBrandLogo = 0;

    public Boolean getLinkAdded() {
        return isLinkAdded;
    }

    public void setLinkAdded(Boolean linkAdded) {
        isLinkAdded = linkAdded;
    }

    public StickerLink getLinkJson() {
        return linkJson;
    }

    public void setLinkJson(StickerLink linkJson) {
        this.linkJson = linkJson;
    }

    /**
     * Returns the internal array itself, so a caller that writes into it changes this sticker's
     * values directly.
     */
    public float[] getValues() {
        return values;
    }

    /**
     * Stores the reference it is given. A null argument replaces the nine-element default, and
     * clone() would then throw when it calls values.clone().
     */
    public void setValues(float[] values) {
        this.values = values;
    }

    public Integer getStickerIndex() {
        return stickerIndex;
    }

    public void setStickerIndex(Integer stickerIndex) {
        this.stickerIndex = stickerIndex;
    }

    public Boolean getStickerVisible() {
        return isStickerVisible;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        isStickerVisible = stickerVisible;
    }

    public Boolean getStickerLock() {
        return isStickerLock;
    }

    public void setStickerLock(Boolean stickerLock) {
        isStickerLock = stickerLock;
    }

    public boolean isDrawingSticker() {
        return isDrawingSticker;
    }

    public void setDrawingSticker(boolean drawingSticker) {
        isDrawingSticker = drawingSticker;
    }

    public Boolean getIsFlipHorizontal() {
        return isFlipHorizontal;
    }

    public Boolean getIsFlipVertical() {
        return isFlipVertical;
    }

    public Float getBlurValue() {
        return blurValue;
    }

    public void setBlurValue(Float blurValue) {
        this.blurValue = blurValue;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIsFlipHorizontal(Boolean flipHorizontal) {
        isFlipHorizontal = flipHorizontal;
    }

    public void setIsFlipVertical(Boolean flipVertical) {
        isFlipVertical = flipVertical;
    }

    public Float getShadowWidth() {
        return shadowWidth;
    }

    public void setShadowWidth(Float shadowWidth) {
        this.shadowWidth = shadowWidth;
    }

    public Float getShadowHeight() {
        return shadowHeight;
    }

    /**
     * Object.clone() already copies every field shallowly, including xAngle and yAngle, which are
     * not named below. The setter calls then write the same values again, and the values array is
     * the only field that gets a new object. Example: the clone's values array is a separate copy,
     * while its linkJson, Drawable and GradientColor are the same instances as the original's.
     */
    @Override
    public Sticker2 clone() throws CloneNotSupportedException {
        Sticker2 newJSON = (Sticker2) super.clone();
        newJSON.setId(this.id);
        newJSON.setStickerType(this.stickerType);
        newJSON.setXPos(this.xPos);
        newJSON.setYPos(this.yPos);
        newJSON.setStickerImage(this.stickerImage);
        newJSON.setAngle(this.angle);
        newJSON.setHeight(this.height);
        newJSON.setWidth(this.width);
        newJSON.setColor(this.color);
        newJSON.setStickerMaskColor(this.stickerMaskColor);
        newJSON.setStickerMaskObGradientColor(this.stickerMaskObGradientColor);
        newJSON.setStickerColorChange(this.isStickerColorChange);
        newJSON.setOpacity(this.opacity);
        newJSON.setReEdited(this.isReEdited);
        newJSON.setStatus(this.status);
        newJSON.setDrawable(this.drawable);
        newJSON.setStickerVisible(this.isStickerVisible);
        newJSON.setStickerLock(this.isStickerLock);
        newJSON.setStickerIndex(this.stickerIndex);
        newJSON.setIsFlipHorizontal(this.isFlipHorizontal);
        newJSON.setIsFlipVertical(this.isFlipVertical);
        newJSON.setShadowColor(this.shadowColor);
        newJSON.setShadowHeight(this.shadowHeight);
        newJSON.setShadowWidth(this.shadowWidth);
        newJSON.setShadowOpacity(this.shadowOpacity);
        newJSON.setShadowRadius(this.shadowRadius);
        newJSON.setShadowEnable(this.isShadowEnable);
        newJSON.setFilterName(this.filterName);
        // Assigned directly, for the same null-unboxing reason given in setAllValues.
        newJSON.filterValue = this.filterValue;
        newJSON.setBrightness(this.brightness);
        newJSON.setContrast(this.contrast);
        newJSON.setExposure(this.exposure);
        newJSON.setSaturation(this.saturation);
        newJSON.setWarmth(this.warmth);
        newJSON.setSharpness(this.sharpness);
        newJSON.setHighlights(this.highlights);
        newJSON.setVignette(this.vignette);
        newJSON.setBlurValue(this.blurValue);
        newJSON.setMaskImage(this.maskImage);
        newJSON.setBlendFilter(this.blendFilter);

        // Copying the array keeps a later write to the clone's values from reaching the original.
        // This line throws if values is null.
        newJSON.setValues(this.values.clone());
        newJSON.setDrawingSticker(this.isDrawingSticker);
        newJSON.setIsFree(this.isFree);
        newJSON.setStrokeEnable(this.isStrokeEnable);
        newJSON.setStrokeWidth(this.strokeWidth);
        newJSON.setStrokeColor(this.strokeColor);
        newJSON.setStrokeOpacity(this.strokeOpacity);
        newJSON.setStrokeGlow(this.strokeGlow);

        // The link object is shared with the original, not copied.
        newJSON.setLinkJson(this.linkJson);
        newJSON.setLinkAdded(this.isLinkAdded);

        newJSON.setPaletteColorId(this.paletteColorId);
        newJSON.setIsBrandLogo(this.isBrandLogo);
        return newJSON;
    }

    /**
     * Overwrites this sticker with the fields of the given one, one by one through the setters.
     * Angles are filtered for NaN, and paletteColorId and isBrandLogo are left as they are. Object
     * fields and the values array are shared by reference, not copied. The source must not be
     * null, and its three angle fields must be non-null, because isNaN is called on the boxed
     * Double.
     */
    public void setAllValues(Sticker2 stickerJson) {
        this.setId(stickerJson.getId());
        this.setStickerType(stickerJson.getStickerType());
        this.setXPos(stickerJson.getXPos());
        this.setYPos(stickerJson.getYPos());
        // The conditional mixes an int with a Double, so it is evaluated as a double and then
        // boxed again. Example: a source xAngle of NaN stores 0.0, and a source xAngle of 12.5
        // stores 12.5.
        this.setXAngle((stickerJson.getXAngle()).isNaN() ? 0 : stickerJson.getXAngle());
        this.setYAngle((stickerJson.getYAngle()).isNaN() ? 0 : stickerJson.getYAngle());
        this.setAngle((stickerJson.getAngle()).isNaN() ? 0 : stickerJson.getAngle());
        this.setHeight(stickerJson.getHeight());
        this.setWidth(stickerJson.getWidth());
        this.setStickerImage(stickerJson.getStickerImage());
        this.setColor(stickerJson.getColor());
        this.setStickerMaskColor(stickerJson.getStickerMaskColor());
        this.setStickerMaskObGradientColor(stickerJson.getStickerMaskObGradientColor());
        this.setStickerColorChange(stickerJson.getStickerColorChange());
        this.setOpacity(stickerJson.getOpacity());
        this.setReEdited(stickerJson.getReEdited());
        this.setStatus(stickerJson.getStatus());
        this.setDrawable(stickerJson.getDrawable());
        this.setStickerVisible(stickerJson.getStickerVisible());
        this.setStickerLock(stickerJson.getStickerLock());
        this.setStickerIndex(stickerJson.getStickerIndex());
        this.setIsFlipVertical(stickerJson.getIsFlipVertical());
        this.setIsFlipHorizontal(stickerJson.getIsFlipHorizontal());
        this.setShadowColor(stickerJson.getShadowColor());
        this.setShadowHeight(stickerJson.getShadowHeight());
        this.setShadowWidth(stickerJson.getShadowWidth());
        this.setShadowOpacity(stickerJson.getShadowOpacity());
        this.setShadowRadius(stickerJson.getShadowRadius());
        this.setShadowEnable(stickerJson.getShadowEnable());
        this.setFilterName(stickerJson.getFilterName());
        // Assigned directly because setFilterValue takes an int, and a null filterValue on the
        // source, the field's default, would unbox and throw NullPointerException.
        this.filterValue = stickerJson.getFilterValue();
        this.setBrightness(stickerJson.getBrightness());
        this.setContrast(stickerJson.getContrast());
        this.setExposure(stickerJson.getExposure());
        this.setSaturation(stickerJson.getSaturation());
        this.setWarmth(stickerJson.getWarmth());
        this.setSharpness(stickerJson.getSharpness());
        this.setHighlights(stickerJson.getHighlights());
        this.setVignette(stickerJson.getVignette());
        this.setBlurValue(stickerJson.getBlurValue());
        this.setMaskImage(stickerJson.getMaskImage());
        this.setBlendFilter(stickerJson.getBlendFilter());
        // The array is stored as it is, so after this call both stickers write into the same nine
        // floats. This differs from clone(), which copies them.
        this.setValues(stickerJson.getValues());
        this.setDrawingSticker(stickerJson.isDrawingSticker());
        this.setIsFree(stickerJson.getIsFree());
        this.setStrokeEnable(stickerJson.getStrokeEnable());
        this.setStrokeWidth(stickerJson.getStrokeWidth());
        this.setStrokeColor(stickerJson.getStrokeColor());
        this.setStrokeOpacity(stickerJson.getStrokeOpacity());
        this.setStrokeGlow(stickerJson.getStrokeGlow());

        // The link and its added flag are copied last. Nothing after this touches the palette or
        // brand-logo fields.
        this.setLinkJson(stickerJson.getLinkJson());
        this.setLinkAdded(stickerJson.getLinkAdded());
    }

    public void setShadowHeight(Float shadowHeight) {
        this.shadowHeight = shadowHeight;
    }

    public Integer getShadowOpacity() {
        return shadowOpacity;
    }

    public void setShadowOpacity(Integer shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    public Float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(Float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * May return null, because isShadowEnable has no default. Compare against Boolean.TRUE, or
     * check for null first, before using it in a condition.
     */
    public Boolean getShadowEnable() {
        return isShadowEnable;
    }

    public void setShadowEnable(Boolean shadowEnable) {
        isShadowEnable = shadowEnable;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    /**
     * Returns null until a value is set. Callers that assign the result to an int will throw in
     * that case.
     */
    public Integer getFilterValue() {
        return filterValue;
    }

    /**
     * Takes a primitive int, so this setter can never store null. The field can return to null
     * only through a direct assignment or through JSON.
     */
    public void setFilterValue(int filterValue) {
        this.filterValue = filterValue;
    }

    public Float getBrightness() {
        return brightness;
    }

    public void setBrightness(Float brightness) {
        this.brightness = brightness;
    }

    public Float getContrast() {
        return contrast;
    }

    public void setContrast(Float contrast) {
        this.contrast = contrast;
    }

    public Float getExposure() {
        return exposure;
    }

    public void setExposure(Float exposure) {
        this.exposure = exposure;
    }

    public Float getSaturation() {
        return saturation;
    }

    public void setSaturation(Float saturation) {
        this.saturation = saturation;
    }

    public Float getWarmth() {
        return warmth;
    }

    public void setWarmth(Float warmth) {
        this.warmth = warmth;
    }

    public Float getSharpness() {
        return sharpness;
    }

    public void setSharpness(Float sharpness) {
        this.sharpness = sharpness;
    }

    public Float getHighlights() {
        return highlights;
    }

    public void setHighlights(Float highlights) {
        this.highlights = highlights;
    }

    public Float getVignette() {
        return vignette;
    }

    public void setVignette(Float vignette) {
        this.vignette = vignette;
    }

    public String getMaskImage() {
        return maskImage;
    }

    public void setMaskImage(String maskImage) {
        this.maskImage = maskImage;
    }

    public String getBlendFilter() {
        return blendFilter;
    }

    public void setBlendFilter(String blendFilter) {
        this.blendFilter = blendFilter;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getStickerType() {
        return stickerType;
    }

    public void setStickerType(Integer stickerType) {
        this.stickerType = stickerType;
    }

    public Float getXPos() {
        return xPos;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public Float getYPos() {
        return yPos;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }

    public String getStickerImage() {
        return stickerImage;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
    }

    /**
     * Returns the boxed angle, which may be NaN. setAllValues turns NaN into 0 only when it copies
     * from another sticker.
     */
    public Double getAngle() {
        return angle;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public Double getXAngle() {
        return xAngle;
    }

    public void setXAngle(Double xAngle) {
        this.xAngle = xAngle;
    }

    public Double getYAngle() {
        return yAngle;
    }

    public void setYAngle(Double yAngle) {
        this.yAngle = yAngle;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Float getWidth() {
        return width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getStickerMaskColor() {
        return stickerMaskColor;
    }

    public void setStickerMaskColor(String stickerMaskColor) {
        this.stickerMaskColor = stickerMaskColor;
    }

    public GradientColor getStickerMaskObGradientColor() {
        return stickerMaskObGradientColor;
    }

    public void setStickerMaskObGradientColor(GradientColor stickerMaskObGradientColor) {
        this.stickerMaskObGradientColor = stickerMaskObGradientColor;
    }

    public Boolean getStickerColorChange() {
        return isStickerColorChange;
    }

    public void setStickerColorChange(Boolean stickerColorChange) {
        isStickerColorChange = stickerColorChange;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public Boolean getReEdited() {
        return isReEdited;
    }

    public void setReEdited(Boolean reEdited) {
        isReEdited = reEdited;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the same Drawable instance that is stored, with no copy made.
     */
    public Drawable getDrawable() {

        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Like getShadowEnable, this may return null on a sticker that never had its stroke set.
     */
    public Boolean getStrokeEnable() {
        return isStrokeEnable;
    }

    public void setStrokeEnable(Boolean strokeEnable) {
        isStrokeEnable = strokeEnable;
    }

    public Float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(Float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public Integer getStrokeOpacity() {
        return strokeOpacity;
    }

    public void setStrokeOpacity(Integer strokeOpacity) {
        this.strokeOpacity = strokeOpacity;
    }

    public Float getStrokeGlow() {
        return strokeGlow;
    }

    public void setStrokeGlow(Float strokeGlow) {
        this.strokeGlow = strokeGlow;
    }

    /**
     * Builds a debug string of most fields under the label StickerJson. The values array goes
     * through Arrays.toString, so its nine numbers are printed rather than the array's identity
     * hash. paletteColorId and isBrandLogo are not included.
     */
    @Override
    public String toString() {
        return "StickerJson{" +
                "id=" + id +
                "stickerType=" + stickerType +
                ", xPos=" + xPos +
                ", yPos=" + yPos +
                ", stickerImage='" + stickerImage + '\'' +
                ", angle=" + angle +
                ", xAngle=" + xAngle +
                ", yAngle=" + yAngle +
                ", isFlipHorizontal=" + isFlipHorizontal +
                ", isFlipVertical=" + isFlipVertical +
                ", height=" + height +
                ", width=" + width +
                ", color='" + color + '\'' +
                ", stickerMaskColor='" + stickerMaskColor +
                ", stickerMaskObGradientColor='" + stickerMaskObGradientColor +
                ", isStickerColorChange=" + isStickerColorChange +
                ", opacity=" + opacity +
                ", isReEdited=" + isReEdited +
                ", status=" + status +
                ", drawable=" + drawable +
                ", isStickerVisible=" + isStickerVisible +
                ", isStickerLock=" + isStickerLock +
                ", values=" + Arrays.toString(values) +
                ", stickerIndex=" + stickerIndex +
                ", shadowWidth=" + shadowWidth +
                ", shadowHeight=" + shadowHeight +
                ", shadowOpacity=" + shadowOpacity +
                ", shadowRadius=" + shadowRadius +
                ", shadowColor='" + shadowColor + '\'' +
                ", isShadowEnable=" + isShadowEnable +
                ", isStrokeEnable=" + isStrokeEnable +
                ", strokeWidth=" + strokeWidth +
                ", strokeColor='" + strokeColor + '\'' +
                ", strokeOpacity=" + strokeOpacity +
                ", strokeGlow=" + strokeGlow +
                ", filterName='" + filterName + '\'' +
                ", filterValue=" + filterValue +
                ", brightness=" + brightness +
                ", contrast=" + contrast +
                ", exposure=" + exposure +
                ", saturation=" + saturation +
                ", warmth=" + warmth +
                ", sharpness=" + sharpness +
                ", highlights=" + highlights +
                ", vignette=" + vignette +
                ", blurValue=" + blurValue +
                ", maskImage='" + maskImage + '\'' +
                ", blendFilter='" + blendFilter + '\'' +
                ", isDrawingSticker=" + isDrawingSticker +
                ", isFree=" + isFree +
                ", linkJson=" + linkJson +
                ", isLinkAdded=" + isLinkAdded +
                '}';
    }


}
