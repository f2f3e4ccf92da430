/*
 * A gradient preset: a colour array, a gradient type and a free flag, each mapped to a JSON key
 * through SerializedName. Expose includes all three fields when Gson is set to serialize only
 * exposed fields, and Serializable lets a preset be put in a Bundle or Intent.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class ColorPickerGradientPreset implements Serializable {
    @SerializedName("colors")
    @Expose
    private int[] colorList;

    @SerializedName("gradientType")
    @Expose
    private Integer gradientType;

    @SerializedName("isFree")
    @Expose
    private int isFree;

    /**
     * Gson uses this no-argument constructor, so keys missing from the JSON keep these defaults:
     * no colours, type 0, and isFree 1.
     */
    public ColorPickerGradientPreset() {
        this.colorList = null;
        this.gradientType = 0;
        this.isFree = 1;
    }

    public ColorPickerGradientPreset(int[] colors, int gradientType, int isFree) {
        // The defaults are written first and then overwritten by the arguments, so the end state
        // matches the arguments.
        this.colorList = null;
        this.gradientType = 0;
        this.isFree = 1;
        this.colorList = colors;
        this.gradientType = gradientType;
        this.isFree = isFree;
    }

    public int[] getColorList() {
        return this.colorList;
    }

    /**
     * Boxed, so a setter call or JSON null can leave it null, unlike isFree.
     */
    public Integer getGradientType() {
        return this.gradientType;
    }

    public int getIsFree() {
        return this.isFree;
    }

    public void setColorList(int[] colorList) {
        this.colorList = colorList;
    }

    public void setGradientType(Integer gradientType) {
        this.gradientType = gradientType;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    @Override
    public String toString() {
        return "ObColorPickerGradientPresets{colors=" + Arrays.toString(this.colorList) + ", gradientType=" + this.gradientType + ", isFree=" + this.isFree + '}';
    }
}
