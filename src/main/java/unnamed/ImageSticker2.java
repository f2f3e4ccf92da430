/*
 * Holds one image sticker's position, size, angle, opacity, status flags and a nine-float values
 * array, with Gson names on each field for JSON mapping and support for Java serialization. clone
 * makes a copy with its own values array while sharing the drawable, and setAllValues copies
 * another sticker's fields into this one through the setters. The drawable is transient: Java
 * serialization skips it, and so does Gson under its default settings.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class ImageSticker2 implements Serializable, Cloneable {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("xPos")
    private Float xPos;
    @Expose
    @SerializedName("yPos")
    private Float yPos;
    @Expose
    @SerializedName("image_sticker_image")
    private String imageStickerImage;
    /**
     * Starts at 0 so a new sticker is unrotated until an angle is set.
     */
    @Expose
    @SerializedName("angle")
    private Double angle = 0d;
    @Expose
    @SerializedName("is_round")
    private Integer isRound;
    @Expose
    @SerializedName("height")
    private Float height;
    @Expose
    @SerializedName("width")
    private Float width;
    /**
     * Starts at 100. The setter stores any value, with no range check.
     */
    @Expose
    @SerializedName("opacity")
    private Integer opacity = 100;
    /**
     * Starts at -1 until a field type is assigned.
     */
    @Expose
    @SerializedName("field_type")
    private Integer fieldType = -1;
    @Expose
    @SerializedName("isReEdited")
    private Boolean isReEdited = false;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("isModified")
    private boolean isModified = false;
    /**
     * Nine floats, all zero for a new sticker.
     */
    @Expose
    @SerializedName("values")
    private float[] values = new float[9];
    /**
     * Being transient, it is left out of Java serialization, so a deserialized sticker has a null
     * drawable.
     */
    @Expose
    @SerializedName("drawable")
    private transient Drawable drawable;


    public ImageSticker2(Integer id) {
        this.id = id;
    }

    public ImageSticker2() {
    }

    @Override
    public ImageSticker2 clone() throws CloneNotSupportedException {
        // super.clone gives a shallow copy. Only values is replaced below with its own array, so
        // editing the clone's values leaves this sticker's untouched, while both keep pointing to
        // the same Drawable.
        ImageSticker2 imageStickerJson = (ImageSticker2) super.clone();
        imageStickerJson.id = id;
        imageStickerJson.xPos = xPos;
        imageStickerJson.yPos = yPos;
        imageStickerJson.imageStickerImage = imageStickerImage;
        imageStickerJson.angle = angle;
        imageStickerJson.isRound = isRound;
        imageStickerJson.height = height;
        imageStickerJson.width = width;
        imageStickerJson.opacity = opacity;
        imageStickerJson.fieldType = fieldType;
        imageStickerJson.isReEdited = isReEdited;
        imageStickerJson.status = status;
        imageStickerJson.isModified = isModified;
        imageStickerJson.values = values.clone();
        imageStickerJson.drawable = drawable;
        return imageStickerJson;
    }


    public Double getAngle() {
        return angle;
    }


    public Drawable getDrawable() {
        return drawable;
    }


    public Integer getFieldType() {
        return fieldType;
    }

    public Float getHeight() {
        return height;
    }


    public Integer getId() {
        return id;
    }


    public String getImageStickerImage() {
        return imageStickerImage;
    }

    public Integer getIsRound() {
        return isRound;
    }



    public Integer getOpacity() {
        return opacity;
    }

    public Boolean getReEdited() {
        return isReEdited;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Returns the live array, not a copy, so writes by the caller change this sticker.
     */
    public float[] getValues() {
        return values;
    }



    public Float getWidth() {
        return width;
    }



    public Float getXPos() {
        return xPos;
    }

    public Float getYPos() {
        return yPos;
    }


    public boolean isModified() {
        return isModified;
    }




    /**
     * Copies each field of the given sticker through its setter. values is not among them, so this
     * sticker keeps its own array.
     */
    public void setAllValues(ImageSticker2 json) {
        this.setId(json.getId());
        this.setXPos(json.getXPos());
        this.setYPos(json.getYPos());
        this.setImageStickerImage(json.getImageStickerImage());
        // Unboxing requires a non-null angle on the source. A NaN angle is stored as 0, while for
        // example 45.0 is kept as is.
        double angleValue = json.getAngle();
        this.setAngle(Double.isNaN(angleValue) ? 0 : angleValue);
        this.setIsRound(json.getIsRound());
        this.setHeight(json.getHeight());
        this.setWidth(json.getWidth());
        this.setOpacity(json.getOpacity());
        this.setFieldType(json.getFieldType());
        this.setReEdited(json.getReEdited());
        this.setStatus(json.getStatus());
        this.setModified(json.isModified());
        // The drawable is copied by reference, not duplicated.
        this.setDrawable(json.getDrawable());
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }


    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }



     public void setFieldType(Integer fieldType) {
        this.fieldType = fieldType;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public void setImageStickerImage(String imageStickerImage) {
        this.imageStickerImage = imageStickerImage;
    }

    public void setIsRound(Integer isRound) {
        this.isRound = isRound;
    }


    public void setModified(boolean isModified) {
        this.isModified = isModified;
    }


    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public void setReEdited(Boolean reEdited) {
        isReEdited = reEdited;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Stores the caller's array itself, so the caller and this sticker share it afterwards.
     */
    public void setValues(float[] values) {
        this.values = values;
    }



    public void setWidth(Float width) {
        this.width = width;
    }



    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }


    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }




    @Override
    public String toString() {
        // Arrays.toString prints the contents of values rather than the array's identity.
        return "ImageStickerJson{" +
                "id=" + id +
                ", xPos=" + xPos +
                ", yPos=" + yPos +
                ", imageStickerImage='" + imageStickerImage + '\'' +
                ", angle=" + angle +
                ", isRound=" + isRound +
                ", height=" + height +
                ", width=" + width +
                ", opacity=" + opacity +
                ", fieldType=" + fieldType +
                ", isReEdited=" + isReEdited +
                ", status=" + status +
                ", isModified=" + isModified +
                ", values=" + Arrays.toString(values) +
                ", drawable=" + drawable +
                '}';
    }
}
