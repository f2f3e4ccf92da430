/*
 * Serializable record for one filtered image, carrying an integer id, a filter name and three
 * image strings for the original, compressed and thumbnail forms, each mapped by Gson to a
 * snake_case JSON key. Getters and setters only read and write the private fields; nothing is
 * validated or derived, so any value, including null, passes through unchanged.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilteredImage implements Serializable {

    public String getCompressedImg() {
        return compressedImg;
    }

    public void setCompressedImg(final String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(final String filterName) {
        this.filterName = filterName;
    }

    public Integer getImgId() {
        return imgId;
    }

    public void setImgId(final Integer imgId) {
        this.imgId = imgId;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(final String originalImg) {
        this.originalImg = originalImg;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(final String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    @SerializedName("compressed_img")
    @Expose
    private String compressedImg;
    @SerializedName("filter_name")
    @Expose
    private String filterName;
    /**
     * Boxed, so it stays null when the JSON has no img_id.
     */
    @SerializedName("img_id")
    @Expose
    private Integer imgId;
    @SerializedName("original_img")
    @Expose
    private String originalImg;
    @SerializedName("thumbnail_img")
    @Expose
    private String thumbnailImg;
}
