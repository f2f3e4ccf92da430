package unnamed;

import android.graphics.Typeface;

/**
 * Told when the user picks a font in a font list. Hosts that edit text apply it to the selected
 * text; hosts without text ignore it.
 */
public interface StickerSelectListener {

    /** The font at {@code index}, loaded from {@code fontPath}, was chosen. */
    default void onFontChanged(int index, String fontPath, Typeface typeface) {
    }

    /** A font was picked in the list; by default the same as a font change. */
    default void onFontSelected(int index, String fontPath, Typeface typeface) {
        onFontChanged(index, fontPath, typeface);
    }
}
