package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Gson model of a gradient fill (background, text, border): its colours as "#RRGGBB" strings, the
 * gradient type (linear, radial, sweep...), the angle of a linear gradient, the radius of a radial
 * one (percent of the view height) and whether it is free to use.
 */
public class GradientColor implements Serializable {

    /** Picker state shared by the gradient screens. */
    public static GradientColorState state;

    @SerializedName("color_list")
    @Expose
    private String[] colorList;

    @SerializedName("gradient_type")
    @Expose
    private Integer gradientType = 0;

    @SerializedName("angle")
    @Expose
    private Float angle = 0f;

    @SerializedName("gradient_radius")
    @Expose
    private Float gradientRadius = 0f;

    @SerializedName("is_liner_horizontal")
    @Expose
    private Integer isLinerHorizontal = 1;

    @SerializedName("is_free")
    @Expose
    private Integer isFree = 1;

    public GradientColor() {
    }

    /** A copy of {@code other}; the colour array is copied too. An empty gradient when other is null. */
    public GradientColor(GradientColor other) {
        if (other != null) {
            this.colorList = other.colorList != null ? other.colorList.clone() : null;
            this.gradientType = other.gradientType;
            this.angle = other.angle;
            this.gradientRadius = other.gradientRadius;
            this.isFree = other.isFree;
            this.isLinerHorizontal = other.isLinerHorizontal;
        }
    }

    public String[] getColorList() {
        return colorList;
    }

    public void setColorList(String[] colorList) {
        this.colorList = colorList;
    }

    public Integer getGradientType() {
        return gradientType;
    }

    public void setGradientType(Integer gradientType) {
        this.gradientType = gradientType;
    }

    public Float getAngle() {
        return angle;
    }

    public void setAngle(Float angle) {
        this.angle = angle;
    }

    public Float getGradientRadius() {
        return gradientRadius;
    }

    public void setGradientRadius(float gradientRadius) {
        this.gradientRadius = gradientRadius;
    }

    /** 1 when a linear gradient runs left to right, 0 when it runs top to bottom. */
    public Integer isLinerHorizontal() {
        return isLinerHorizontal;
    }

    public void setLinerHorizontal(Integer isLinerHorizontal) {
        this.isLinerHorizontal = isLinerHorizontal;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    @Override
    public String toString() {
        return "GradientColor{colorList=" + Arrays.toString(colorList) + ", gradientType=" + gradientType
                + ", angle=" + angle + ", gradientRadius=" + gradientRadius + ", isLinerHorizontal=" + isLinerHorizontal + ", isFree=" + isFree + '}';
    }
}
