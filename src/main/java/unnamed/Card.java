/*
 * Holds one card record, both as Gson-parsed JSON and as Java-serializable data, with each field
 * bound to a snake_case key through SerializedName. Besides image addresses, ids and integer
 * flags, it can carry one SavedProject under data and a list of them under json_list. Constructors
 * fill only a few fields, and everything else goes through plain getters and setters. toString
 * gives a debug summary.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization also needs the SavedProject objects held in data and jsonListObj to be
 * serializable at runtime, or writing a Card fails.
 */
public class Card implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("thumbnail_img")
    private String thumbnailImg;

    @Expose
    @SerializedName("compressed_img")
    private String compressedImg;

    @Expose
    @SerializedName("original_img")
    private String originalImg;

    /**
     * Starts as null, not as an empty list, so readers must handle null when json_list is absent
     * or was never set.
     */
    @Expose
    @SerializedName("json_list")
    private ArrayList<SavedProject> jsonListObj = null;

    /**
     * Gson builds Card through the no-argument constructor, so this 0 stays when the key is
     * missing from the JSON. An explicit JSON null still overwrites it, because the field is
     * boxed.
     */
    @Expose
    @SerializedName("is_cache")
    private Integer is_cache = 0;


    @Expose
    @SerializedName("is_offline")
    private Integer isOffline = 0;


    @Expose
    @SerializedName("json_id")
    private Integer jsonId;

    @Expose
    @SerializedName("sample_image")
    private String sampleImage;

    @Expose
    @SerializedName("is_free")
    private Integer isFree;

    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Primitive floats, so a missing width or height reads as 0 rather than null.
     */
    @Expose
    @SerializedName("width")
    private float width;

    @Expose
    @SerializedName("height")
    private float height;

    /**
     * Reached through getJsonData and setJsonData, although the JSON key is data.
     */
    @Expose
    @SerializedName("data")
    private SavedProject data;

    /**
     * Starts non-null, like pagesSequence below, so a card that is only constructed returns a
     * string here rather than null.
     */
    @Expose
    @SerializedName("multiple_images")
    private String multipleImages="";
    @Expose
    @SerializedName("pages_sequence")
    private String pagesSequence="";
    @Expose
    @SerializedName("total_pages")
    private Integer totalPages;

    @SerializedName("webp_original_img")
    @Expose
    private String webpOriginalImg;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Filled from the catalog_name key; the field is declared below its own accessors.
     */
    @Expose
    @SerializedName("catalog_name")
    private String categoryName;

    /**
     * Each constructor sets only the fields it names; the rest keep their initializers or stay
     * null.
     */
    public Card(Integer catalogId, String name, String thumbnailImg) {
        this.catalogId = catalogId;
        this.name = name;
        this.thumbnailImg = thumbnailImg;
    }

    /**
     * Argument order decides which id is set: the (Integer, String) form fills jsonId, while the
     * (String, Integer) form fills catalogId.
     */
    public Card(Integer jsonId, String name) {
        this.jsonId = jsonId;
        this.name = name;
    }

    public Card(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public Card(String name, Integer catalogId) {
        this.name = name;
        this.catalogId = catalogId;
    }

    /**
     * Gson uses this constructor when it parses JSON, and that is what lets the field initializers
     * above take effect.
     */
    public Card() {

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

    public String getSampleImage() {
        return sampleImage;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public Integer getIs_cache() {
        return is_cache;
    }

    public void setIs_cache(Integer is_cache) {
        this.is_cache = is_cache;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public ArrayList<SavedProject> getJsonListObj() {
        return jsonListObj;
    }

    public void setJsonListObj(ArrayList<SavedProject> jsonListObj) {
        this.jsonListObj = jsonListObj;
    }

    public SavedProject getJsonData() {
        return data;
    }

    public void setJsonData(SavedProject data) {
        this.data = data;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public String getMultipleImages() {
        return multipleImages;
    }

    public void setMultipleImages(String multipleImages) {
        this.multipleImages = multipleImages;
    }

    public String getPagesSequence() {
        return pagesSequence;
    }

    public void setPagesSequence(String pagesSequence) {
        this.pagesSequence = pagesSequence;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer total_pages) {
        this.totalPages = total_pages;
    }
    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public String getWebpOriginalImg() {
        return webpOriginalImg;
    }

    public void setWebpOriginalImg(String webpOriginalImg) {
        this.webpOriginalImg = webpOriginalImg;
    }


    /**
     * Debug text only, labelled CardObj. It leaves out isOffline, updatedAt, width, height and
     * categoryName, and nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "CardObj{" +
                "id=" + id +
                ", catalogId=" + catalogId +
                ", name='" + name + '\'' +
                ", thumbnailImg='" + thumbnailImg + '\'' +
                ", compressedImg='" + compressedImg + '\'' +
                ", originalImg='" + originalImg + '\'' +
                ", jsonListObj=" + jsonListObj +
                ", is_cache=" + is_cache +
                ", jsonId=" + jsonId +
                ", sampleImage='" + sampleImage + '\'' +
                ", isFree=" + isFree +
                ", isFeatured=" + isFeatured +
                ", data=" + data +
                ", multipleImages='" + multipleImages + '\'' +
                ", pagesSequence='" + pagesSequence + '\'' +
                ", totalPages=" + totalPages +
                ", webpOriginalImg=" + webpOriginalImg +
                '}';
    }
}
