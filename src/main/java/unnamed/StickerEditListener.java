package unnamed;

import android.graphics.Typeface;

/**
 * A page editor that edits the stickers on its canvas: it is told when a font is picked for the
 * selected text sticker, when the overlay over the canvas is to be dismissed and when an edit
 * failed. Editors without such a sticker layer leave the hooks as they are (nothing to do).
 */
public interface StickerEditListener {
    /** The font at {@code position}, loaded from {@code fontPath}, is to be set on the selected text sticker. */
    default void applyStickerFont(int position, String fontPath, Typeface typeface) {
    }

    /** The overlay shown over the canvas is to be removed. */
    default void dismissOverlay() {
    }

    /** An edit could not be done; the editor tells the user. */
    default void onError() {
    }
}
