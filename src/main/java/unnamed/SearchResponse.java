/*
 * A Gson model of a paged image search result, with a next-page flag, the image list and a total
 * count, each tied to a snake_case JSON key. Both this class and its nested ImageItem are
 * Serializable, so the whole response, list included, can go through Java serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResponse implements Serializable {

    /**
     * Boxed, so it is null when the key is missing from the JSON.
     */
    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage;
    @SerializedName("result")
    @Expose
    private ArrayList<ImageItem> result = null;
    /**
     * Also boxed and null when absent; unboxing it then throws a NullPointerException.
     */
    @SerializedName("total_record")
    @Expose
    private Integer totalRecord;

    /**
     * Can return null; an unchecked if-test on it would throw while unboxing.
     */
    public Boolean getIsNextPage() {
        return isNextPage;
    }

    public void setIsNextPage(Boolean isNextPage) {
        this.isNextPage = isNextPage;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this response.
     */
    public ArrayList<ImageItem> getResult() {
        return result;
    }

    public void setResult(ArrayList<ImageItem> result) {
        this.result = result;
    }

    public Integer getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(Integer totalRecord) {
        this.totalRecord = totalRecord;
    }


    /**
     * One image entry. is_featured is read as a String, while is_free and is_portrait are read as
     * Integers, so the JSON value types must match.
     */
    public static class ImageItem implements Serializable {

        @SerializedName("compressed_img")
        @Expose
        private String compressedImg;
        @SerializedName("img_id")
        @Expose
        private Integer imgId;
        @SerializedName("is_featured")
        @Expose
        private String isFeatured;
        @SerializedName("is_free")
        @Expose
        private Integer isFree;
        @SerializedName("is_portrait")
        @Expose
        private Integer isPortrait;
        @SerializedName("original_img")
        @Expose
        private String originalImg;
        @SerializedName("search_category")
        @Expose
        private String searchCategory;
        @SerializedName("thumbnail_img")
        @Expose
        private String thumbnailImg;

        /**
         * Gson finds no no-argument constructor here, so it builds instances without running this
         * one and fills the fields from the JSON.
         */
        public ImageItem(int imgId) {
            // The int is boxed, so an item built in code always has a non-null id.
            this.imgId = imgId;
        }

        public String getCompressedImg() {
            return compressedImg;
        }

        public void setCompressedImg(String compressedImg) {
            this.compressedImg = compressedImg;
        }

        public Integer getImgId() {
            return imgId;
        }

        public void setImgId(Integer imgId) {
            this.imgId = imgId;
        }

        public String getIsFeatured() {
            return isFeatured;
        }

        public void setIsFeatured(String isFeatured) {
            this.isFeatured = isFeatured;
        }

        /**
         * Null when the key is absent; compare it with equals rather than unboxing it.
         */
        public Integer getIsFree() {
            return isFree;
        }

        public void setIsFree(Integer isFree) {
            this.isFree = isFree;
        }

        /**
         * Same null rule as getIsFree.
         */
        public Integer getIsPortrait() {
            return isPortrait;
        }

        public void setIsPortrait(Integer isPortrait) {
            this.isPortrait = isPortrait;
        }

        public String getOriginalImg() {
            return originalImg;
        }

        public void setOriginalImg(String originalImg) {
            this.originalImg = originalImg;
        }

        public String getSearchCategory() {
            return searchCategory;
        }

        public void setSearchCategory(String searchCategory) {
            this.searchCategory = searchCategory;
        }

        public String getThumbnailImg() {
            return thumbnailImg;
        }

        public void setThumbnailImg(String thumbnailImg) {
            this.thumbnailImg = thumbnailImg;
        }
    }
}
