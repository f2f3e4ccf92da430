package unnamed;

import android.graphics.Typeface;

/**
 * Receives the text typed in the text editor dialog together with its font: whether an existing
 * sticker is updated, the text, the font's position in the list, its path and the loaded typeface.
 * The dialog calls onTextEdited; editors take it under the name they use (applyTextStyle or
 * applyFontStyle), and the name an editor does not override does nothing.
 */
public interface EditorCallback {

    default void applyTextStyle(boolean update, String text, int fontPosition, String fontPath, Typeface typeface) {
    }

    default void applyFontStyle(boolean update, String text, int fontPosition, String fontPath, Typeface typeface) {
    }

    default void onTextEdited(boolean update, String text, int fontPosition, String fontPath, Typeface typeface) {
        applyTextStyle(update, text, fontPosition, fontPath, typeface);
        applyFontStyle(update, text, fontPosition, fontPath, typeface);
    }
}
