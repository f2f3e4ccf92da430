package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to a post image upload: {"code":200,"message":..,"data":{"image_id":..}}.
 */
public class UploadResponse extends BaseResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /** The uploaded image as the server stored it. */
    public static class Data implements Serializable {
        @SerializedName("image_id")
        @Expose
        private String imageId;

        public String getImageId() {
            return imageId;
        }
    }
}
