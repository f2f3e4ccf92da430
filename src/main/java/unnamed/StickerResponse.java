/*
 * Gson model of a paged sticker reply. The top-level "data" object holds the sticker list under
 * its own "data" key, along with is_next_page and total_record. Fields missing from the JSON stay
 * null, including the boxed flag and the boxed count.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StickerResponse extends BaseResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private StickerListData data;

    public StickerListData getData() {
        return data;
    }

    public void setData(StickerListData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing StickerResponse, and Java
     * serialization of it also writes that outer object.
     */
    public class StickerListData implements Serializable {
        @SerializedName("data")
        @Expose
        private ArrayList<CatalogImage> stickerList = null;

        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;

        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;

        public Boolean getIsNextPage() {
            return isNextPage;
        }

        public ArrayList<CatalogImage> getStickerList() {
            return stickerList;
        }

        public Integer getTotalRecord() {
            return totalRecord;
        }

        public void setIsNextPage(Boolean isNextPage) {
            this.isNextPage = isNextPage;
        }

        public void setStickerList(ArrayList<CatalogImage> stickerList) {
            this.stickerList = stickerList;
        }

        public void setTotalRecord(Integer totalRecord) {
            this.totalRecord = totalRecord;
        }
    }
}
