package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server answer with the base address of the content files (resources and fonts); it ends with a
 * slash.
 */
public class PrefixUrlResponse extends BaseResponse implements Serializable {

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
        @SerializedName("prefix_url")
        @Expose
        private String prefixUrl;

        public String getPrefixUrl() {
            return prefixUrl;
        }

        public void setPrefixUrl(String prefixUrl) {
            this.prefixUrl = prefixUrl;
        }
    }
}
