/*
 * Holds one design page's background settings as a Gson-mapped value object that can also be
 * Java-serialized. Gson reads and writes each field under its @SerializedName key. Because the
 * class has an implicit no-argument constructor, Gson runs the field initializers first, so the
 * defaults stay in place for any key the JSON leaves out. clone and setAllValues both give the
 * result its own GradientColor copies, made through GradientColor's copy constructor, so editing
 * one background's gradients never changes the other. Every other field is a primitive, a String
 * or an Integer; those are immutable, so sharing them between copies is harmless. The getters and
 * setters hand references straight through without copying.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The background of a design page: a solid colour, a gradient, an image (with scale, blur, filter,
 * custom filter and blend) or a texture, and an optional border (size, solid colour, gradient or
 * texture). Defaults are those of a new page: no blur, filter and blend strength 50, scale 1,
 * texture type 3, no border and no custom filter (-1).
 */
public class BackgroundJson implements Serializable, Cloneable {
    @SerializedName("background_color")
    @Expose
    private String backgroundColor;
    @SerializedName("background_image")
    @Expose
    private String backgroundImage;
    @SerializedName("background_texture")
    @Expose
    private String backgroundTexture;
    @SerializedName("background_texture_type")
    @Expose
    private int backgroundTextureType = 3;
    @SerializedName("ob_gradient_color")
    @Expose
    private GradientColor obGradientColor;
    @SerializedName("background_image_scale")
    @Expose
    private int backgroundImageScale = 1;
    @SerializedName("background_blur")
    @Expose
    private int backgroundBlur = 0;
    @SerializedName("background_filter_name")
    @Expose
    private String backgroundFilterName = "";
    @SerializedName("background_filter_intensity")
    @Expose
    private int backgroundFilterIntensity = 50;
    /**
     * Boxed, so it can be null as well as the -1 default, either through the setter or through an
     * explicit JSON null; callers that unbox it must check for null first.
     */
    @SerializedName("background_custom_filter_id")
    @Expose
    private Integer backgroundCustomFilterId = -1;
    @SerializedName("background_custom_filter_intensity")
    @Expose
    private int backgroundCustomFilterIntensity = 50;
    @SerializedName("background_blend_name")
    @Expose
    private String backgroundBlendName = "";
    @SerializedName("background_blend_opacity")
    @Expose
    private int backgroundBlendOpacity = 50;
    @SerializedName("is_background_border_enabled")
    @Expose
    private boolean backgroundBorderEnabled = false;
    @SerializedName("background_border_size")
    @Expose
    private int backgroundBorderSize = 0;
    /**
     * Null until a border colour is set, since boxed fields have no initializer here; unboxing it
     * while null throws a NullPointerException.
     */
    @SerializedName("background_border_solid_color")
    @Expose
    private Integer backgroundBorderSolidColor;
    /**
     * A separate object from obGradientColor, and copied on its own in clone and setAllValues.
     */
    @SerializedName("background_border_gradient_color")
    @Expose
    private GradientColor backgroundBorderGradientColor;
    @SerializedName("background_border_texture")
    @Expose
    private String backgroundBorderTexture;
    /**
     * Independent of backgroundTextureType, so the fill texture and the border texture can use
     * different types; both start at 3.
     */
    @SerializedName("background_border_texture_type")
    @Expose
    private int backgroundBorderTextureType = 3;

    /** A copy whose gradients are copies too; the strings are shared. */
    @Override
    public BackgroundJson clone() {
        try {
            // super.clone copies every field as-is, including both gradient references, and the
            // next two lines replace those references with fresh copies.
            BackgroundJson copy = (BackgroundJson) super.clone();
            // Without this copy, the clone and the original would share one GradientColor, and
            // editing either one's gradient would change both.
            copy.obGradientColor = obGradientColor != null ? new GradientColor(obGradientColor) : null;
            copy.backgroundBorderGradientColor = backgroundBorderGradientColor != null
                    ? new GradientColor(backgroundBorderGradientColor) : null;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Unreachable in practice, because the class implements Cloneable and so super.clone
            // does not throw; an AssertionError marks the case as impossible rather than returning
            // null.
            throw new AssertionError(e);
        }
    }

    /** Takes every value of other (gradients are copied). */
    public void setAllValues(BackgroundJson other) {
        // A null source leaves every field unchanged instead of resetting it to the defaults.
        if (other == null) {
            return;
        }
        backgroundColor = other.backgroundColor;
        backgroundImage = other.backgroundImage;
        backgroundTexture = other.backgroundTexture;
        backgroundTextureType = other.backgroundTextureType;
        // A null gradient in other makes this field null too, so a gradient set earlier on this
        // object is cleared, not kept.
        obGradientColor = other.obGradientColor != null ? new GradientColor(other.obGradientColor) : null;
        backgroundImageScale = other.backgroundImageScale;
        backgroundBlur = other.backgroundBlur;
        backgroundFilterName = other.backgroundFilterName;
        backgroundFilterIntensity = other.backgroundFilterIntensity;
        // The Integer reference is shared, but Integer is immutable, so that is equivalent to
        // copying the value.
        backgroundCustomFilterId = other.backgroundCustomFilterId;
        backgroundCustomFilterIntensity = other.backgroundCustomFilterIntensity;
        backgroundBlendName = other.backgroundBlendName;
        backgroundBlendOpacity = other.backgroundBlendOpacity;
        backgroundBorderEnabled = other.backgroundBorderEnabled;
        backgroundBorderSize = other.backgroundBorderSize;
        backgroundBorderSolidColor = other.backgroundBorderSolidColor;
        // Copied for the same reason as obGradientColor, so later edits to either border gradient
        // stay local to their own object.
        backgroundBorderGradientColor = other.backgroundBorderGradientColor != null
                ? new GradientColor(other.backgroundBorderGradientColor) : null;
        backgroundBorderTexture = other.backgroundBorderTexture;
        backgroundBorderTextureType = other.backgroundBorderTextureType;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundTexture() {
        return backgroundTexture;
    }

    public void setBackgroundTexture(String backgroundTexture) {
        this.backgroundTexture = backgroundTexture;
    }

    public int getBackgroundTextureType() {
        return backgroundTextureType;
    }

    public void setBackgroundTextureType(int backgroundTextureType) {
        this.backgroundTextureType = backgroundTextureType;
    }

    /**
     * Returns the stored object itself, so a caller that changes it is changing this background
     * directly.
     */
    public GradientColor getObGradientColor() {
        return obGradientColor;
    }

    /**
     * Stores the caller's object without copying it, unlike clone and setAllValues; if the caller
     * keeps and later edits that object, the change shows up here as well.
     */
    public void setObGradientColor(GradientColor obGradientColor) {
        this.obGradientColor = obGradientColor;
    }

    public int getBackgroundImageScale() {
        return backgroundImageScale;
    }

    public void setBackgroundImageScale(int backgroundImageScale) {
        this.backgroundImageScale = backgroundImageScale;
    }

    public int getBackgroundBlur() {
        return backgroundBlur;
    }

    public void setBackgroundBlur(int backgroundBlur) {
        this.backgroundBlur = backgroundBlur;
    }

    public String getBackgroundFilterName() {
        return backgroundFilterName;
    }

    public void setBackgroundFilterName(String backgroundFilterName) {
        this.backgroundFilterName = backgroundFilterName;
    }

    public int getBackgroundFilterIntensity() {
        return backgroundFilterIntensity;
    }

    public void setBackgroundFilterIntensity(int backgroundFilterIntensity) {
        this.backgroundFilterIntensity = backgroundFilterIntensity;
    }

    public Integer getBackgroundCustomFilterId() {
        return backgroundCustomFilterId;
    }

    public void setBackgroundCustomFilterId(Integer backgroundCustomFilterId) {
        this.backgroundCustomFilterId = backgroundCustomFilterId;
    }

    public int getBackgroundCustomFilterIntensity() {
        return backgroundCustomFilterIntensity;
    }

    public void setBackgroundCustomFilterIntensity(int backgroundCustomFilterIntensity) {
        this.backgroundCustomFilterIntensity = backgroundCustomFilterIntensity;
    }

    public String getBackgroundBlendName() {
        return backgroundBlendName;
    }

    public void setBackgroundBlendName(String backgroundBlendName) {
        this.backgroundBlendName = backgroundBlendName;
    }

    public int getBackgroundBlendOpacity() {
        return backgroundBlendOpacity;
    }

    public void setBackgroundBlendOpacity(int backgroundBlendOpacity) {
        this.backgroundBlendOpacity = backgroundBlendOpacity;
    }

    public boolean isBackgroundBorderEnabled() {
        return backgroundBorderEnabled;
    }

    public void setBackgroundBorderEnabled(boolean backgroundBorderEnabled) {
        this.backgroundBorderEnabled = backgroundBorderEnabled;
    }

    public int getBackgroundBorderSize() {
        return backgroundBorderSize;
    }

    public void setBackgroundBorderSize(int backgroundBorderSize) {
        this.backgroundBorderSize = backgroundBorderSize;
    }

    public Integer getBackgroundBorderSolidColor() {
        return backgroundBorderSolidColor;
    }

    public void setBackgroundBorderSolidColor(Integer backgroundBorderSolidColor) {
        this.backgroundBorderSolidColor = backgroundBorderSolidColor;
    }

    /**
     * Returns the live object, as getObGradientColor does.
     */
    public GradientColor getBackgroundBorderGradientColor() {
        return backgroundBorderGradientColor;
    }

    /**
     * Stores the given object without a copy, so it stays shared with the caller.
     */
    public void setBackgroundBorderGradientColor(GradientColor backgroundBorderGradientColor) {
        this.backgroundBorderGradientColor = backgroundBorderGradientColor;
    }

    public String getBackgroundBorderTexture() {
        return backgroundBorderTexture;
    }

    public void setBackgroundBorderTexture(String backgroundBorderTexture) {
        this.backgroundBorderTexture = backgroundBorderTexture;
    }

    public int getBackgroundBorderTextureType() {
        return backgroundBorderTextureType;
    }

    public void setBackgroundBorderTextureType(int backgroundBorderTextureType) {
        this.backgroundBorderTextureType = backgroundBorderTextureType;
    }
}
