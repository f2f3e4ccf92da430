/*
 * Gson fills the public fields from the JSON keys named in the annotations; Serializable lets a
 * whole item be written out, e.g. into an Intent extra.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A preset canvas size of the custom-size list: its name, icon, width, height and ratio label.
 */
public class CustomRatioItem implements Serializable {
    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("image")
    @Expose
    public String image;

    /**
     * Boxed, so width and height stay null when the JSON lacks the key; unboxing them then throws.
     */
    @SerializedName("width")
    @Expose
    public Float width;

    @SerializedName("height")
    @Expose
    public Float height;

    @SerializedName("ratio")
    @Expose
    public String ratio;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Float getWidth() {
        return width;
    }

    public Float getHeight() {
        return height;
    }

    public String getRatio() {
        return ratio;
    }
}
