package unnamed;

/**
 * Colour defaults of the text editor. gradient is the gradient the text effects fall back to; it
 * stays null until the editor sets one, and then text keeps its plain colour.
 */
public final class ColorDefaults {
    public static GradientColor gradient;

    private ColorDefaults() {
    }
}
