/*
 * Carries the parameters of one catalog list or search call as a Serializable bean, so it can also
 * travel inside an Intent or Bundle. Each field maps to one JSON key through its SerializedName
 * annotation. A screen creates an instance, calls the setters for the keys its endpoint expects
 * and hands the object to the serializer. Apart from the getters and setters the class has no
 * logic, so every field starts null and stays null until set.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The body of the server's list and search calls (templates, stickers, patterns, posts, blogs):
 * the screens fill only the fields their call needs, and Gson leaves the null ones out.
 */
public class StickerSearchRequest implements Serializable {
    /**
     * All numeric fields are boxed Integer, so an unset id (null) is told apart from an explicit
     * 0, which would be written out.
     */
    @Expose
    @SerializedName("sub_category_id")
    private Integer subCategoryId;

    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;

    @Expose
    @SerializedName("industry_id")
    private Integer industryId;

    @Expose
    @SerializedName("blog_id")
    private Integer blogId;

    @Expose
    @SerializedName("json_id")
    private Integer jsonId;

    /**
     * Text fields such as this one are sent as given: an empty string is written as "", while null
     * is left out.
     */
    @Expose
    @SerializedName("search_category")
    private String searchCategory;

    @Expose
    @SerializedName("schedule_date")
    private String scheduleDate;

    /**
     * page and item_count are not checked against each other or against any range. The caller must
     * set a page of at least 1 and a positive count if the server needs them.
     */
    @Expose
    @SerializedName("page")
    private Integer page;

    @Expose
    @SerializedName("item_count")
    private Integer itemCount;

    /**
     * Flags such as is_template and is_cache_enable are plain Integers, not booleans, so the
     * caller passes whatever number the server expects.
     */
    @Expose
    @SerializedName("is_template")
    private Integer isTemplate;

    @Expose
    @SerializedName("platform")
    private Integer platform;

    @Expose
    @SerializedName("country_code")
    private String countryCode;

    @Expose
    @SerializedName("last_sync_time")
    private String lastSyncTime;

    @Expose
    @SerializedName("is_cache_enable")
    private Integer isCacheEnable;

    /**
     * The getters return the stored reference unchanged, or null when the field was never set, so
     * a caller that unboxes one must check for null first.
     */
    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public Integer getIndustryId() {
        return industryId;
    }

    public void setIndustryId(Integer industryId) {
        this.industryId = industryId;
    }

    public Integer getBlogId() {
        return blogId;
    }

    public void setBlogId(Integer blogId) {
        this.blogId = blogId;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public Integer getIsTemplate() {
        return isTemplate;
    }

    public void setIsTemplate(Integer isTemplate) {
        this.isTemplate = isTemplate;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public Integer getIsCacheEnable() {
        return isCacheEnable;
    }

    public void setIsCacheEnable(Integer isCacheEnable) {
        this.isCacheEnable = isCacheEnable;
    }
}
