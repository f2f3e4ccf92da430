/*
 * Gson model for a page of template search results: the item list, whether another page exists and
 * a total record count.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchTemplateResponse2 {

    /**
     * If the JSON has no industry_list, this field stays null and getIndustryList returns null.
     */
    @SerializedName("industry_list")
    @Expose
    private List<FeedItem> industryList;
    @SerializedName("is_next_page")
    @Expose
    private boolean nextPage;
    @SerializedName("total_record")
    @Expose
    private int totalRecord;

    public final List getIndustryList() {
        return this.industryList;
    }

    /**
     * The primitive flag is boxed, so the result is never null.
     */
    public final Boolean isNextPage() {
        return Boolean.valueOf(this.nextPage);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchTemplate{industry_list = '");
        sb.append(this.industryList);
        sb.append("',is_next_page = '");
        sb.append(this.nextPage);
        sb.append("',total_record = '");
        return ListUtils.appendAndBuild(sb, this.totalRecord, "'}");
    }
}
