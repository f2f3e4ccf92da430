/*
 * Holds one template record read from JSON by Gson, with each field bound to its snake_case key
 * through @SerializedName. Numeric fields are boxed Integers, so a key missing from the JSON
 * leaves the field null rather than 0. Apart from jsonId, which the constructor sets, fields get
 * values only from Gson. There are no setters, and only some fields have getters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TemplateModel {

    @SerializedName("original_img_width")
    @Expose
    private Integer originalImgWidth;

    @SerializedName("original_img_height")
    @Expose
    private Integer originalImgHeight;

    @SerializedName("webp_original_img")
    @Expose
    private String webpOriginalImg;

    @SerializedName("webp_original_after_img")
    @Expose
    private String webpOriginalAfterImg;

    @SerializedName("sample_gif")
    @Expose
    private String sampleGif;

    @SerializedName("search_category")
    @Expose
    private String searchCategory;
    @SerializedName("content_type")
    @Expose
    private Integer contentType;

    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured;
    @SerializedName("is_ios_free")
    @Expose
    private Integer isIosFree;
    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;
    @SerializedName("pages_sequence")
    @Expose
    private String pagesSequence;
    @SerializedName("multiple_images")
    @Expose
    private String multipleImages;

    @SerializedName("catalog_name")
    @Expose
    private String catalogName;
    @SerializedName("is_portrait")
    @Expose
    private Integer isPortrait;
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("width")
    @Expose
    private Integer width;

    /** A size the user set for this design; null or 0 when the template's own size applies. */
    @SerializedName("custom_width")
    @Expose
    private Integer customWidth;

    @SerializedName("custom_height")
    @Expose
    private Integer customHeight;


    @SerializedName("json_id")
    @Expose
    private Integer jsonId;
    @SerializedName("template_name")
    @Expose
    private String templateName;
    @SerializedName("sample_image")
    @Expose
    private String sampleImage;
    @SerializedName("after_image")
    @Expose
    private String afterImage;
    @SerializedName("is_free")
    @Expose
    private Integer isFree;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * Each getter returns the boxed value as parsed, so callers must check for null before
     * unboxing.
     */
    public final Integer getOriginalImgWidth() {
        return originalImgWidth;
    }

    public final Integer getOriginalImgHeight() {
        return originalImgHeight;
    }

    public final String getMultipleImages() {
        return multipleImages;
    }


    public final Integer getJsonId() {
        return jsonId;
    }

    public final String getSampleImage() {
        return sampleImage;
    }

    public final String getCatalogName() {
        return catalogName;
    }

    public final String getPagesSequence() {
        return pagesSequence;
    }

    public final Integer getIsFree() {
        return isFree;
    }

    public final Integer getHeight() {
        return height;
    }

    public final Integer getWidth() {
        return width;
    }

    public final Integer getCustomWidth() {
        return customWidth;
    }

    public final Integer getCustomHeight() {
        return customHeight;
    }


    /**
     * Creates a record identified only by jsonId, with every other field null.
     */
    public TemplateModel(Integer jsonId) {
        this.jsonId = jsonId;
    }
}
