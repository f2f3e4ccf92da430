/*
 * Gson data model for one color palette, mapping snake_case JSON keys to fields through
 * @SerializedName, with @Expose keeping every field when Gson is set to skip unexposed ones.
 * Callers read and change the color strings and name through accessors. Palette id and brand logo
 * can only be forced to fixed values. toString prints all six fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ColorPaletteItem {

    @SerializedName("dark_background_color")
    @Expose
    private String darkBackgroundColor ;

    @SerializedName("dark_accent_color")
    @Expose
    private String darkAccentColor ;

    @SerializedName("palette_id")
    @Expose
    private Integer paletteId ;

    @SerializedName("color_name")
    @Expose
    private String colorName ;

    @SerializedName("brand_logo")
    @Expose
    private Integer brandLogo ;

    @SerializedName("light_background_color")
    @Expose
    private String lightBackgroundColor ;

    public ColorPaletteItem() {}

    /**
     * The int argument is not used; the result matches the no-argument constructor, with every
     * field null.
     */
    public ColorPaletteItem(int i) {}

    public final String getColorName() {
        return this.colorName;
    }

    public final String getDarkAccentColor() {
        return this.darkAccentColor;
    }

    public final String getDarkBackgroundColor() {
        return this.darkBackgroundColor;
    }

    public final String getLightBackgroundColor() {
        return this.lightBackgroundColor;
    }

    /**
     * Sets the boxed logo to 0 rather than null, so toString then shows brand_logo = '0'.
     */
    public final void clearBrandLogo() {
        this.brandLogo = 0;
    }

    public final void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public final void setDarkAccentColor(String darkAccentColor) {
        this.darkAccentColor = darkAccentColor;
    }

    public final void setDarkBackgroundColor(String darkBackgroundColor) {
        this.darkBackgroundColor = darkBackgroundColor;
    }

    public final void setLightBackgroundColor(String lightBackgroundColor) {
        this.lightBackgroundColor = lightBackgroundColor;
    }

    /**
     * Overwrites whatever id was parsed with 1.
     */
    public final void resetPaletteId() {
        this.paletteId = 1;
    }

    @Override
    public final String toString() {
        // Null fields print as the text null inside the quotes, e.g. color_name = 'null'.
        StringBuilder builder = new StringBuilder();
        builder.append("ColorPaletteItem{dark_background_color = '").append(this.darkBackgroundColor).append("',dark_accent_color = '").append(this.darkAccentColor).append("',palette_id = '").append(this.paletteId).append("',color_name = '").append(this.colorName).append("',brand_logo = '").append(this.brandLogo).append("',light_background_color = '").append(this.lightBackgroundColor).append("'");
        builder.append("}");
        return builder.toString();
    }
}
