package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One page of the shape list of the shape-crop screen: the shapes and whether another page
 * follows.
 */
public class ShapeListResponse extends BaseResponse implements Serializable {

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
