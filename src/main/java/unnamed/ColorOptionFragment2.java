package unnamed;

/**
 * Gradient tab of the sticker colour panel (ColorFragment2): the gradient strip of
 * GradientColorFragment, which fills the current sticker with a gradient. The panel finds it by
 * this class's name.
 */
public class ColorOptionFragment2 extends GradientColorFragment {

    /** Re-selects the sticker's current gradient in the strip. */
    public final void refreshViews() {
        try {
            refreshColorList();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
