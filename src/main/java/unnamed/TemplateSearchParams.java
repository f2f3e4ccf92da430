/*
 * Carries the filters of a template search as a Gson-mapped, serializable object. Each field is
 * bound to a snake_case JSON key. @Expose marks the field for serializers built with
 * excludeFieldsWithoutExposeAnnotation. The primitive page, item_count and is_template are always
 * written, as 0 when never set. The boxed fields stay null until set, and Gson leaves null values
 * out unless serializeNulls is enabled.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemplateSearchParams implements Serializable {

    /**
     * Page number of results; an int, so 0 is sent when not set.
     */
    @SerializedName("page")
    @Expose
    private int page;

    @SerializedName("item_count")
    @Expose
    private int itemCount;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    /**
     * Boxed so it can be left out; the same holds for every Integer filter below.
     */
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;

    @SerializedName("platform")
    @Expose
    private Integer platform;

    @SerializedName("sub_category_id")
    @Expose
    private Integer subCategoryId;

    /**
     * Kept as a raw string and never parsed or checked by this class.
     */
    @SerializedName("last_sync_time")
    @Expose
    private String lastSyncTime;

    @SerializedName("search_category")
    @Expose
    private String searchCategory;

    /**
     * A primitive, unlike the other flags, so it is always serialized even when never set.
     */
    @SerializedName("is_template")
    @Expose
    private int isTemplate;

    /**
     * An Integer used as a flag; null leaves the key out of the JSON.
     */
    @SerializedName("is_free")
    @Expose
    private Integer isFree;

    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured;

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public int getIsTemplate() {
        return isTemplate;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    public int getPage() {
        return page;
    }

    public Integer getPlatform() {
        return platform;
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIsTemplate(int isTemplate) {
        this.isTemplate = isTemplate;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
