/*
 * Holds four colour strings that Gson reads and writes under snake_case JSON keys, and is
 * Serializable so a palette can be passed whole. Two sets of accessors share the same four fields:
 * primary/secondary/accent/background and first/second/third/fourth are aliases, so a write
 * through either name is seen through the other.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A brand colour palette of four hex colours. The success screen names them primary,
 * secondary, accent and background; the brand-frame screen names the same four first, second,
 * third and fourth.
 */
public class ColorPalette implements Serializable {
    public static final ColorPaletteCompanion Companion = new ColorPaletteCompanion();

    @Expose
    @SerializedName("primary_color")
    private String primaryColor;

    @Expose
    @SerializedName("secondary_color")
    private String secondaryColor;

    @Expose
    @SerializedName("accent_color")
    private String accentColor;

    @Expose
    @SerializedName("background_color")
    private String backgroundColor;

    public ColorPalette() {
    }

    /** An empty palette; the argument is not used. */
    public ColorPalette(int unused) {
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String color) {
        this.primaryColor = color;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String color) {
        this.secondaryColor = color;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(String color) {
        this.accentColor = color;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String color) {
        this.backgroundColor = color;
    }

    /**
     * Alias of getPrimaryColor that reads the same field, so first and primary can never differ.
     */
    public String getFirstColor() {
        return primaryColor;
    }

    /**
     * Writing first overwrites primary as well, since there is no separate storage.
     */
    public void setFirstColor(String color) {
        this.primaryColor = color;
    }

    public String getSecondColor() {
        return secondaryColor;
    }

    public void setSecondColor(String color) {
        this.secondaryColor = color;
    }

    public String getThirdColor() {
        return accentColor;
    }

    public void setThirdColor(String color) {
        this.accentColor = color;
    }

    /**
     * Fourth is the background colour under another name.
     */
    public String getFourthColor() {
        return backgroundColor;
    }

    public void setFourthColor(String color) {
        this.backgroundColor = color;
    }
}
