/*
 * Holds the data part of a page-data reply as Gson binds it from the JSON keys json_data,
 * pages_sequence and prefix_url. When exposure filtering is on, only the @Expose fields take part.
 * Callers read and replace each value through plain getters and setters, and no field is checked.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PageDataResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private PageData data;

    public PageData getData() {
        return data;
    }

    public void setData(PageData data) {
        this.data = data;
    }

    public class PageData implements Serializable {

        /**
         * Typed as Object, so Gson fills it with whatever shape the JSON holds, such as a map,
         * list, string, number or boolean, rather than a fixed class.
         */
        @SerializedName("json_data")
        @Expose
        private Object jsonData;
        @SerializedName("pages_sequence")
        @Expose
        private String pagesSequence = "";
        @SerializedName("prefix_url")
        @Expose
        private String prefixUrl;

        public Object getJsonData() {
            return jsonData;
        }

        public void setJsonData(Object jsonData) {
            this.jsonData = jsonData;
        }

        public String getPagesSequence() {
            return pagesSequence;
        }

        public void setPagesSequence(String pagesSequence) {
            this.pagesSequence = pagesSequence;
        }

        public String getPrefixUrl() {
            return prefixUrl;
        }

        public void setPrefixUrl(String prefixUrl) {
            this.prefixUrl = prefixUrl;
        }
    }
}
