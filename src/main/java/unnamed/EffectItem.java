package unnamed;

/**
 * One entry of the text-effect picker: a TextEffect (name and settings) plus the preview image
 * the list shows for it (an asset path).
 */
public class EffectItem extends TextEffect {
    private String effectImage;

    public String getEffectImage() {
        return effectImage;
    }

    public void setEffectImage(String effectImage) {
        this.effectImage = effectImage;
    }
}
