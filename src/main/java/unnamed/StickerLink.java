/*
 * A Gson-mapped value holder: each field carries @Expose and a snake_case @SerializedName, so the
 * JSON keys are link_id, x_pos and so on, whatever the Java names. Values are set once through the
 * constructor and only read after that. Every field is boxed, so a link can be stored with no
 * position yet, as StickerDownloadListener does by passing an empty value and nulls for position,
 * size and angle.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A link attached to a sticker (website, phone, social profile...): what it points at, how the
 * editor shows it, and where its badge sits (the lower-left corner of the sticker's box, the
 * box's size and the sticker's angle when the link was added). Saved with the design.
 */
public class StickerLink implements Serializable {
    /**
     * Copied from StickerData.getLinkId when a badge sticker is created.
     */
    @Expose
    @SerializedName("link_id")
    private Integer linkId;

    @Expose
    @SerializedName("link_value")
    private String linkValue;

    @Expose
    @SerializedName("link_icon")
    private String linkIcon;

    @Expose
    @SerializedName("link_prefix")
    private String linkPrefix;

    @Expose
    @SerializedName("link_placeholder")
    private String linkPlaceholder;

    @Expose
    @SerializedName("x_pos")
    private Float xPos;

    @Expose
    @SerializedName("y_pos")
    private Float yPos;

    @Expose
    @SerializedName("height")
    private Float height;

    @Expose
    @SerializedName("width")
    private Float width;

    @Expose
    @SerializedName("angle")
    private Double angle;

    /**
     * Mind the parameter order: height comes before width.
     */
    public StickerLink(Integer linkId, String linkValue, String linkIcon, String linkPrefix, String linkPlaceholder,
                       Float xPos, Float yPos, Float height, Float width, Double angle) {
        this.linkId = linkId;
        this.linkValue = linkValue;
        this.linkIcon = linkIcon;
        this.linkPrefix = linkPrefix;
        this.linkPlaceholder = linkPlaceholder;
        this.xPos = xPos;
        this.yPos = yPos;
        this.height = height;
        this.width = width;
        this.angle = angle;
    }

    public Integer getLinkId() {
        return linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public String getLinkPrefix() {
        return linkPrefix;
    }

    public String getLinkPlaceholder() {
        return linkPlaceholder;
    }

    /**
     * The getter name has a lower-case x; callers must use getxPos, not getXPos.
     */
    public Float getxPos() {
        return xPos;
    }

    public Float getyPos() {
        return yPos;
    }

    public Float getHeight() {
        return height;
    }

    public Float getWidth() {
        return width;
    }

    public Double getAngle() {
        return angle;
    }

    @Override
    public String toString() {
        // Null fields print as null; string fields are wrapped in single quotes.
        return "StickerLink{linkId=" + linkId + ", linkValue='" + linkValue + "', linkIcon='" + linkIcon
                + "', linkPrefix='" + linkPrefix + "', linkPlaceholder='" + linkPlaceholder + "', xPos=" + xPos
                + ", yPos=" + yPos + ", height=" + height + ", width=" + width + ", angle=" + angle + "}";
    }
}
