/*
 * Gson model for an image-upload reply: the BaseResponse fields plus a "data" object whose img_id
 * and img_url are read through getters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageUploadResponse extends BaseResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private UploadedImage responseData;

    public UploadedImage getResponseData() {
        return responseData;
    }

    public void setResponseData(UploadedImage responseData) {
        this.responseData = responseData;
    }

    /**
     * Non-static inner class, so writing it with Java serialization also writes the enclosing
     * response, which is Serializable as well.
     */
    public class UploadedImage implements Serializable {
        @SerializedName("img_id")
        @Expose
        private int imgId;

        @SerializedName("img_url")
        @Expose
        private String imgUrl;

        public final int getImgId() {
            return imgId;
        }

        public final String getImgUrl() {
            return imgUrl;
        }

    }
}
