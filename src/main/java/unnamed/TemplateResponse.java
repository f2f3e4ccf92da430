package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a template list: the templates and whether another page follows.
 */
public class TemplateResponse extends BaseResponse implements Serializable {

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
        @SerializedName("data")
        @Expose
        private ArrayList<Card> data;

        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;

        public ArrayList<Card> getData() {
            return data;
        }

        public void setData(ArrayList<Card> data) {
            this.data = data;
        }

        public Boolean getIsNextPage() {
            return isNextPage;
        }

        public void setIsNextPage(Boolean isNextPage) {
            this.isNextPage = isNextPage;
        }
    }
}
