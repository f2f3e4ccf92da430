/*
 * Holds a text outline's settings as a Gson-mapped, Serializable bean whose JSON keys are the
 * @SerializedName names. Each field is read and written only through its own getter and setter,
 * which store values as given with no range or null checks.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The outline of a text layer, saved with the design: whether it is on (1) or off (0), its colour,
 * width and opacity, and which stroke style is used (line, dash, dots, triangle; 1 = chosen).
 */
public class TextStroke implements Serializable {
    /**
     * Starts at 0, so a new stroke is off until it is set to 1; keys missing from the JSON keep
     * these initial values when Gson builds the object through the no-arg constructor.
     */
    @SerializedName("is_stroke_enable")
    @Expose
    private Integer isStrokeEnable = 0;

    /**
     * Unlike the other fields, this has no initial value and stays null until it is set or read.
     */
    @SerializedName("stroke_color")
    @Expose
    private String strokeColor;

    @SerializedName("stroke_width")
    @Expose
    private Float strokeWidth = 0f;

    /**
     * Starts fully opaque at 100; the setter accepts any Integer, null included.
     */
    @SerializedName("stroke_opacity")
    @Expose
    private Integer strokeOpacity = 100;

    /**
     * All four style flags start at 0, so no style is chosen at first; setting one to 1 does not
     * clear the others.
     */
    @SerializedName("stroke_line")
    @Expose
    private Integer strokeLine = 0;

    @SerializedName("stroke_dash")
    @Expose
    private Integer strokeDash = 0;

    @SerializedName("stroke_dots")
    @Expose
    private Integer strokeDots = 0;

    @SerializedName("stroke_triangle")
    @Expose
    private Integer strokeTriangle = 0;

    public Integer getIsStrokeEnable() {
        return isStrokeEnable;
    }

    public void setIsStrokeEnable(Integer isStrokeEnable) {
        this.isStrokeEnable = isStrokeEnable;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * Returns a boxed Float, which is null if null was set, so unboxing it would then throw.
     */
    public Float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(Float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public Integer getStrokeOpacity() {
        return strokeOpacity;
    }

    public void setStrokeOpacity(Integer strokeOpacity) {
        this.strokeOpacity = strokeOpacity;
    }

    public Integer getStrokeLine() {
        return strokeLine;
    }

    public void setStrokeLine(Integer strokeLine) {
        this.strokeLine = strokeLine;
    }

    public Integer getStrokeDash() {
        return strokeDash;
    }

    public void setStrokeDash(Integer strokeDash) {
        this.strokeDash = strokeDash;
    }

    public Integer getStrokeDots() {
        return strokeDots;
    }

    public void setStrokeDots(Integer strokeDots) {
        this.strokeDots = strokeDots;
    }

    public Integer getStrokeTriangle() {
        return strokeTriangle;
    }

    public void setStrokeTriangle(Integer strokeTriangle) {
        this.strokeTriangle = strokeTriangle;
    }
}
