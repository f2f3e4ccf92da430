/*
 * Gson-mapped pair of frame color and frame image strings under the JSON names frame_color and
 * frame_image. It can be cloned and printed for debugging.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FrameJson implements Serializable, Cloneable {

    @Expose
    @SerializedName("frame_color")
    private String frameColor;
    @Expose
    @SerializedName("frame_image")
    private String frameImage;

    @Override
    public FrameJson clone() throws CloneNotSupportedException {
        // super.clone already copies both references, so the assignments below repeat a shallow
        // copy; the fields are immutable Strings.
        FrameJson clone = (FrameJson) super.clone();
        clone.frameImage = this.frameImage;
        clone.frameColor = this.frameColor;
        return clone;
    }

    public String getFrameColor() {
        return frameColor;
    }

    public String getFrameImage() {
        return frameImage;
    }

    public void setFrameColor(String frameColor) {
        this.frameColor = frameColor;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    @Override
    public String toString() {
        // frameImage is printed before frameColor, and a null field shows as null inside the
        // quotes.
        final StringBuilder sb = new StringBuilder("FrameJson{");
        sb.append("frameImage='").append(this.frameImage).append('\'');
        sb.append(", frameColor='").append(this.frameColor).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
