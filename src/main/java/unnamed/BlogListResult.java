/*
 * Holds one entry of a blog list as read from JSON. Each field carries @SerializedName with the
 * JSON key it is filled from, and @Expose so Gson keeps it when set to honour that annotation. The
 * class is a plain bean with a getter and setter per field and no validation. It implements
 * Serializable, so whole instances can be passed where Java serialization is used.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlogListResult implements Serializable {
    /**
     * Numeric fields are boxed Integer, so a key absent from the JSON leaves null rather than 0,
     * and callers that unbox must check first.
     */
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("compressed_img")
    private String compressedImg;
    @Expose
    @SerializedName("gradient_id")
    private Integer gradient_id;
    @Expose
    @SerializedName("height")
    private Integer height;
    @Expose
    @SerializedName("is_active")
    private Integer isActive;
    @Expose
    @SerializedName("json_id")
    private Integer jsonId;
    /**
     * The image fields are independent strings; nothing here ties them together or checks that any
     * of them is set.
     */
    @Expose
    @SerializedName("original_img")
    private String originalImg;
    @Expose
    @SerializedName("subtitle")
    private String subtitle;
    @Expose
    @SerializedName("thumbnail_img")
    private String thumbnailImg;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("webp_original_img")
    private String webpOriginalImg;
    @Expose
    @SerializedName("webp_thumbnail_img")
    private String webpThumbnailImg;
    @Expose
    @SerializedName("width")
    private Integer width;
    @Expose
    @SerializedName("blog_id")
    private Integer blogId;

    /**
     * Sets only blogId and leaves every other field null. Gson does not run this constructor when
     * it builds instances, since it takes an argument, so blog_id then comes only from the JSON.
     */
    public BlogListResult(Integer blogId) {
        this.blogId = blogId;
    }

    /**
     * Getters return the stored reference as is, including null for fields never set.
     */
    public Integer getBlogId() {
        return blogId;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public Integer getGradient_id() {
        return gradient_id;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getTitle() {
        return title;
    }

    public String getWebpOriginalImg() {
        return webpOriginalImg;
    }

    public String getWebpThumbnailImg() {
        return webpThumbnailImg;
    }

    public Integer getWidth() {
        return width;
    }

    /**
     * Setters assign without checks, so null and out-of-range numbers are kept.
     */
    public void setBlogId(Integer blogId) {
        this.blogId = blogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public void setGradient_id(Integer gradient_id) {
        this.gradient_id = gradient_id;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebpOriginalImg(String webpOriginalImg) {
        this.webpOriginalImg = webpOriginalImg;
    }

    public void setWebpThumbnailImg(String webpThumbnailImg) {
        this.webpThumbnailImg = webpThumbnailImg;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Builds a one-line description in which the image fields are wrapped in single quotes
        // while title and subtitle are not. The gradient_id value and the closing brace are handed
        // to StringUtils.appendAndToString to finish the string. For blogId 5 with nothing else
        // set, the text begins "BlogListResult{blog_id=5, jsonId=null".
        return StringUtils.appendAndToString(new StringBuilder("BlogListResult{blog_id=").append(this.blogId).append(", jsonId=").append(this.jsonId).append(", catalogId=").append(this.catalogId).append(", thumbnailImg='").append(this.thumbnailImg).append("', compressedImg='").append(this.compressedImg).append("', originalImg='").append(this.originalImg).append("', webp_original_img='").append(this.webpOriginalImg).append("', webp_thumbnail_img='").append(this.webpThumbnailImg).append("', height=").append(this.height).append(", width=").append(this.width).append(", title=").append(this.title).append(", subtitle=").append(this.subtitle).append(", is_active=").append(this.isActive).append(", gradient_id="), this.gradient_id, '}');
    }
}
