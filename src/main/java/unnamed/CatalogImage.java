/*
 * Holds one catalog image record that is read from or written to JSON with Gson: its size, catalog
 * name, free flag, several image URLs or paths, and its id. Every field is marked @Expose in both
 * directions, so it is kept even when Gson includes only exposed fields. @SerializedName ties each
 * field to its snake_case JSON key. The class is Serializable, so a record can also pass through
 * Java serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CatalogImage implements Serializable {

    // The dimensions, names, and free flag
    @Expose(serialize = true, deserialize = true)
    @SerializedName("height")
    private float height;
    /**
     * Dimensions are floats, so fractional sizes in the JSON are kept as given.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("width")
    private float width;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("catalog_name")
    private String catalog_name;
    /**
     * An int flag, not a boolean; objects built through the constructor start with 1.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("is_free")
    private int isFree = 1; // Default value

    // URLs and Paths
    @Expose(serialize = true, deserialize = true)
    @SerializedName("original_img")
    private String originalImg;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("compressed_img")
    private String compressedImg;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("thumbnail_img")
    private String thumbnailImg;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("sample_image")
    private String sampleImage;

    // ID
    @Expose(serialize = true, deserialize = true)
    @SerializedName("img_id")
    private Integer imgId;

    // Constructor
    public CatalogImage(Integer imgId) {
        // Only the id is set here; every other field is filled through the setters or by Gson.
        this.imgId = imgId;
    }

    // Getter methods
    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    public String getCatalog_name() {
        return catalog_name;
    }

    public int getIsFree() {
        return isFree;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getSampleImage() {
        return sampleImage;
    }

    public Integer getImgId() {
        return imgId;
    }

    // Setter methods
    public void setHeight(float height) {
        this.height = height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setCatalog_name(String catalog_name) {
        this.catalog_name = catalog_name;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }
}
