/*
 * Gson model of one full-screen preview image: the JSON keys sample_image, width and height map to
 * a URL or file path and a pixel size, read and set through plain accessors.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image for the full-screen preview: its URL or file path and its size in pixels.
 */
public class PreviewImage implements Serializable {

    @SerializedName("sample_image")
    @Expose
    private String sampleImage;

    /**
     * Width and height are primitive floats, so a size missing from the JSON stays 0 rather than
     * null.
     */
    @SerializedName("width")
    @Expose
    private float width;

    @SerializedName("height")
    @Expose
    private float height;

    public String getSampleImage() {
        return sampleImage;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
