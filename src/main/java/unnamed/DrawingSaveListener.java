package unnamed;

import android.graphics.Bitmap;

/**
 * Told when the drawing screen opened from a card editor page saves: the drawing goes to the page
 * (its drawingSource saves it and adds it as a sticker) and the page is given back its touches.
 */
public final class DrawingSaveListener {
    public final CardEditorFragment editor;

    public DrawingSaveListener(CardEditorFragment editor) {
        this.editor = editor;
    }

    public void onDrawingSaved(Bitmap drawing) {
        if (drawing != null) {
            editor.drawingSource.saveBitmap(drawing);
        }
        new DrawingCloseListener(editor).onDrawingClosed();
    }
}
