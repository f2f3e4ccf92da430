package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The pattern images of a catalog, as the pattern list of the shape-crop screen receives them.
 */
public class ImagesResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private SearchResponse data;

    public SearchResponse getData() {
        return data;
    }

    public void setData(SearchResponse data) {
        this.data = data;
    }
}
