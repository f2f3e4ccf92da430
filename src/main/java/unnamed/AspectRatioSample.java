package unnamed;

import java.io.Serializable;

/**
 * One image offered in the aspect ratio preview list: its path or URL and its width and height,
 * which give the ratio the preview is drawn at.
 */
public class AspectRatioSample implements Serializable {
    private String sampleImage;
    private float width;
    private float height;

    public String getSampleImage() {
        return sampleImage;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
