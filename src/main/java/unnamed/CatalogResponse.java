package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the catalog and content search calls: a code, a message and one page of data
 * holding the matching catalogs and the matching content images.
 */
public class CatalogResponse implements Serializable {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("cause")
    @Expose
    private String cause;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getCause() {
        return cause;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CatalogResponse{code=" + code + ", message='" + message + "', data=" + data + "}";
    }

    /** One page: the catalogs, the content images and whether a next page exists. */
    public static class Data implements Serializable {
        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;
        @SerializedName("catalog_list")
        @Expose
        private ArrayList<CatalogItem> catalogList;
        @SerializedName("content_list")
        @Expose
        private ArrayList<CatalogImage> contentList;

        public Boolean getIsNextPage() {
            return isNextPage;
        }

        public ArrayList<CatalogItem> getCatalogList() {
            return catalogList;
        }

        public ArrayList<CatalogImage> getContentList() {
            return contentList;
        }

        @Override
        public String toString() {
            return "Data{isNextPage=" + isNextPage + ", catalogList=" + catalogList + ", contentList=" + contentList + "}";
        }
    }
}
