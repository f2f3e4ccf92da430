/*
 * Carries the parameters a tag or keyword search posts to the server, as Gson-mapped fields with
 * snake_case keys. Every field is boxed, so a value that is never set stays null and its getter
 * returns null. Callers fill only what their search needs, starting from the page constructor or
 * the empty one.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of a tag or keyword search request (search results, suggested and popular tags). It is
 * sent as JSON; fields left null are not sent.
 */
public class TagSearchRequest implements Serializable {

    @SerializedName("sub_category_id")
    @Expose
    private String subCategoryId;

    @SerializedName("search_category")
    @Expose
    private String searchCategory;

    @SerializedName("page")
    @Expose
    private Integer page;

    @SerializedName("item_count")
    @Expose
    private Integer itemCount;

    @SerializedName("platform")
    @Expose
    private Integer platform;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    @SerializedName("is_cache_enable")
    @Expose
    private Integer isCacheEnable;

    /**
     * Leaves every field null; page must then be set through setPage if the request needs one.
     */
    public TagSearchRequest() {
    }

    /** Starts the request at the given page. */
    public TagSearchRequest(int page) {
        this.page = page;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    /**
     * Takes a numeric id and stores its decimal text, so 12 is kept, and later read, as "12".
     */
    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = String.valueOf(subCategoryId);
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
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

    /**
     * Takes a primitive int, so this setter cannot put the count back to null; the value is boxed
     * on assignment.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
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

    public Integer getIsCacheEnable() {
        return isCacheEnable;
    }

    public void setIsCacheEnable(int isCacheEnable) {
        this.isCacheEnable = isCacheEnable;
    }
}
