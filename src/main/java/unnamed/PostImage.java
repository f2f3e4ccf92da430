/*
 * Gson model for an image entry. Each field is mapped to a snake_case JSON key and marked with
 * Expose, so Gson setups that require Expose still include it.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostImage {
    @SerializedName("image_id")
    @Expose
    public String imageId;
    @SerializedName("original_img")
    @Expose
    public String originalImg;
    @SerializedName("webp_img")
    @Expose
    public String webpImg;
    /**
     * height and width start at 0, and currStatus starts at null, when no value is set.
     */
    @SerializedName("height")
    @Expose
    public Integer height = 0;
    @SerializedName("width")
    @Expose
    public Integer width = 0;
    @SerializedName("curr_status")
    @Expose
    public Integer currStatus = null;

    public PostImage() {

    }
    /**
     * Copies every field except currStatus, which stays null.
     */
    public PostImage(PostImage p) {
        this.imageId = p.imageId;
        this.originalImg = p.originalImg;
        this.webpImg = p.webpImg;
        this.height = p.height;
        this.width = p.width;
    }

    public PostImage(String originalImg,
                     String imageId,
                     String webpImg,
                     Integer height,
                     Integer width
    ) {
        this.originalImg = originalImg;
        this.imageId = imageId;
        this.webpImg = webpImg;
        this.height = height;
        this.width = width;
    }

    /**
     * Leaves imageId and webpImg null.
     */
    public PostImage(Integer height, String original , Integer width) {
        this.originalImg = original;
        this.height = height;
        this.width = width;
    }

    @Override
    public final String toString() {
        // height and width are printed under the labels heightImg and widthImg.
        return "PostImage{" +
                "imageId='" + imageId + '\'' +
                ", originalImg='" + originalImg + '\'' +
                ", webpImg='" + webpImg + '\'' +
                ", heightImg=" + height +
                ", widthImg=" + width +
                ", currentStatus=" + currStatus +
                '}';
    }
}
