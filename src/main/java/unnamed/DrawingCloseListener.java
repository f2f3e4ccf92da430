package unnamed;

import android.view.View;

import com.ui.view.sticker.StickerView;

/**
 * Told when the drawing screen opened from a card editor page closes: the page's sticker layers,
 * frozen while it was open, take touches again, and the page's frame and its static layer, hidden
 * while it was open, show again for every user, paid or not.
 */
public final class DrawingCloseListener {
    public final CardEditorFragment editor;

    public DrawingCloseListener(CardEditorFragment editor) {
        this.editor = editor;
    }

    public void onDrawingClosed() {
        if (!AppUtils2.isActivityAlive(editor.activity) || !editor.isAdded()) {
            return;
        }
        for (StickerView view : new StickerView[]{editor.stickerView, editor.imageStickerView, editor.frameStickerView}) {
            if (view != null) {
                view.setFreeze(false);
            }
        }
        if (editor.stickerContainer != null) {
            editor.stickerContainer.setVisibility(View.VISIBLE);
        }
        if (editor.frameTakeScreenshotStatic != null) {
            editor.frameTakeScreenshotStatic.setVisibility(View.VISIBLE);
        }
    }
}
