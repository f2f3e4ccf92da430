/*
 * Gson fills this response from one page of the post calendar's industry list. The list and the
 * next-page flag sit inside the nested data object, which stays null if the JSON has no data key.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the industry list of the post calendar.
 */
public class IndustryListResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Left null when the page JSON lacks industry_list, and the getter hands that null
         * straight on.
         */
        @SerializedName("industry_list")
        @Expose
        private ArrayList<FeedItem> industryList;

        /**
         * Starts false, so a page without is_next_page counts as the last one; the getter also
         * reads an explicit JSON null as false.
         */
        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage = false;

        public ArrayList<FeedItem> getIndustryList() {
            return industryList;
        }

        public void setIndustryList(ArrayList<FeedItem> industryList) {
            this.industryList = industryList;
        }

        /** True when another page follows. */
        public boolean getIsNextPage() {
            return isNextPage != null && isNextPage;
        }

        public void setIsNextPage(Boolean isNextPage) {
            this.isNextPage = isNextPage;
        }
    }
}
