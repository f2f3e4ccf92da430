package unnamed;

/**
 * One entry of the text-effect picker: a TextEffect (name and settings) plus the preview image
 * the list shows for it (an asset path). It starts with the default effect and glitch colours,
 * which the editor parses when the entry is applied.
 */
public class EffectItem extends TextEffect {
    private String effectImage;

    public EffectItem() {
        setTextEffectColor(AppUtils2.toHexColor(ViewDefaults.defaultColor));
        setGlitchColorOne(AppUtils2.toHexColor(ViewDefaults.gradientStartColor));
        setGlitchColorTwo(AppUtils2.toHexColor(ViewDefaults.gradientEndColor));
    }

    public String getEffectImage() {
        return effectImage;
    }

    public void setEffectImage(String effectImage) {
        this.effectImage = effectImage;
    }
}
