package unnamed;

/**
 * Solid-colour tab of the sticker colour panel (ColorFragment2): the colour strip of
 * ColorPickerFragment, which tints the current sticker. The panel finds it by this class's name.
 */
public class ColorOptionFragment extends ColorPickerFragment {

    /** Re-selects the sticker's current colour in the strip. */
    public final void refreshViews() {
        try {
            refreshColorList();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
