/*
 * Holds the settings of one text effect as Gson-mapped fields, read and written through plain
 * getters and setters with no checks or defaults. Every field is a boxed type, so a key missing
 * from saved JSON leaves null rather than 0, and readers must handle null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A text sticker's effect (glitch, neon, echo...): its name and type, direction, colours, intensity and thickness, saved with the design's text.
 */
public class TextEffect implements Serializable {
    @Expose
    @SerializedName("effect_name")
    private String effectName;

    @Expose
    @SerializedName("text_effect_type")
    private String textEffectType;

    /**
     * The x and y directions are kept as separate nullable Floats, so one can be set without the
     * other.
     */
    @Expose
    @SerializedName("text_effect_direction_x")
    private Float textEffectDirectionX;

    @Expose
    @SerializedName("text_effect_direction_y")
    private Float textEffectDirectionY;

    /**
     * Colours are stored as strings exactly as given; no parsing or format check happens here.
     */
    @Expose
    @SerializedName("text_effect_color")
    private String textEffectColor;

    /**
     * The two glitch colours are kept apart from textEffectColor, so an effect may carry all
     * three.
     */
    @Expose
    @SerializedName("glitch_color_one")
    private String glitchColorOne;

    @Expose
    @SerializedName("glitch_color_two")
    private String glitchColorTwo;

    /**
     * Intensity and thickness are whole numbers, and this class enforces no range on them.
     */
    @Expose
    @SerializedName("text_effect_intensity")
    private Integer textEffectIntensity;

    @Expose
    @SerializedName("text_effect_thickness")
    private Integer textEffectThickness;

    public String getEffectName() {
        return effectName;
    }

    /**
     * Any setter accepts null, and a null field is left out when Gson writes JSON with its default
     * settings.
     */
    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public String getTextEffectType() {
        return textEffectType;
    }

    public void setTextEffectType(String textEffectType) {
        this.textEffectType = textEffectType;
    }

    public Float getTextEffectDirectionX() {
        return textEffectDirectionX;
    }

    public void setTextEffectDirectionX(Float textEffectDirectionX) {
        this.textEffectDirectionX = textEffectDirectionX;
    }

    public Float getTextEffectDirectionY() {
        return textEffectDirectionY;
    }

    public void setTextEffectDirectionY(Float textEffectDirectionY) {
        this.textEffectDirectionY = textEffectDirectionY;
    }

    public String getTextEffectColor() {
        return textEffectColor;
    }

    public void setTextEffectColor(String textEffectColor) {
        this.textEffectColor = textEffectColor;
    }

    public String getGlitchColorOne() {
        return glitchColorOne;
    }

    public void setGlitchColorOne(String glitchColorOne) {
        this.glitchColorOne = glitchColorOne;
    }

    public String getGlitchColorTwo() {
        return glitchColorTwo;
    }

    public void setGlitchColorTwo(String glitchColorTwo) {
        this.glitchColorTwo = glitchColorTwo;
    }

    /**
     * Returns null when the key was absent, so unboxing the result into an int without a check
     * would throw.
     */
    public Integer getTextEffectIntensity() {
        return textEffectIntensity;
    }

    public void setTextEffectIntensity(Integer textEffectIntensity) {
        this.textEffectIntensity = textEffectIntensity;
    }

    public Integer getTextEffectThickness() {
        return textEffectThickness;
    }

    public void setTextEffectThickness(Integer textEffectThickness) {
        this.textEffectThickness = textEffectThickness;
    }
}
