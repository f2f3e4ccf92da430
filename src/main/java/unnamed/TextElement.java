/*
 * Holds the color, size and value of one text entry, which Gson maps to the JSON keys text_color,
 * text_size and text_value. Every field carries @Expose, so all three are kept even by a Gson
 * instance set to skip fields without that annotation.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TextElement implements Serializable {
    /**
     * The color string is stored as received, and its format is not checked here.
     */
    @SerializedName("text_color")
    @Expose
    private String textColor;
    /**
     * The size is an Integer, so it stays null when the JSON has no text_size key.
     */
    @SerializedName("text_size")
    @Expose
    private Integer textSize;
    @SerializedName("text_value")
    @Expose
    private String textValue;

    /**
     * 
     * @return
     *     The textColor
     */
    public String getTextColor() {
        return textColor;
    }

    /**
     * 
     * @return
     *     The textSize
     */
    public Integer getTextSize() {
        return textSize;
    }

    /**
     * 
     * @return
     *     The textValue
     */
    public String getTextValue() {
        return textValue;
    }

    /**
     * 
     * @param textColor
     *     The textColor
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * 
     * @param textSize
     *     The textSize
     */
    public void setTextSize(Integer textSize) {
        this.textSize = textSize;
    }

    /**
     * 
     * @param textValue
     *     The textValue
     */
    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

}
