package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A gradient of the colour picker: its colours as ARGB ints, the type (0 linear, 1 radial,
 * 2 sweep), the angle of a linear gradient in degrees, the radius of a radial one as a percentage,
 * and whether it is free (1) or pro (0).
 */
public class GradientModel implements Serializable {

    @SerializedName("color_array")
    @Expose
    private int[] colorArray;

    @SerializedName("gradient_type")
    @Expose
    private Integer gradientType = 0;

    @SerializedName("angle")
    @Expose
    private Float angle = 0f;

    @SerializedName("gradient_radius")
    @Expose
    private Float gradientRadius = 0f;

    @SerializedName("is_free")
    @Expose
    private Integer isFree = 1;

    public GradientModel() {
    }

    public GradientModel(int[] colorArray, int gradientType, float angle, float gradientRadius, int isFree) {
        this.colorArray = colorArray;
        this.gradientType = gradientType;
        this.angle = angle;
        this.gradientRadius = gradientRadius;
        this.isFree = isFree;
    }

    public int[] getColorArray() {
        return colorArray;
    }

    public Integer getGradientType() {
        return gradientType;
    }

    public Float getAngle() {
        return angle;
    }

    public Float getGradientRadius() {
        return gradientRadius;
    }

    public Integer getIsFree() {
        return isFree;
    }
}
