package unnamed;

import com.ui.view.sticker.StickerView;

/**
 * Posted on a sticker view to add a new sticker once the view is laid out: the sticker takes the
 * given id and is placed, unrotated and selected, in the middle of a canvasWidth x canvasHeight
 * canvas (scaled to the view like any saved position), scaled down to fit it when larger.
 */
public final class AddStickerTask implements Runnable {
    public final StickerView stickerView;
    public final Sticker sticker;
    public final int id;
    public final float canvasWidth;
    public final float canvasHeight;

    public AddStickerTask(StickerView stickerView, Sticker sticker, int id, float canvasWidth, float canvasHeight) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.id = id;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    @Override
    public void run() {
        if (stickerView == null || sticker == null || canvasWidth <= 0f || canvasHeight <= 0f) {
            return;
        }
        // A sticker larger than the canvas (a drawing saved at the drawing screen's size) is
        // scaled down to fit it, so the whole of it lands on the page. It is placed on a canvas
        // 1/fit as large, so it is already fitted when the add records it for Undo.
        float fit = Math.min(1f, Math.min(canvasWidth / sticker.getWidth(), canvasHeight / sticker.getHeight()));
        float x = (canvasWidth - sticker.getWidth() * fit) / 2f;
        float y = (canvasHeight - sticker.getHeight() * fit) / 2f;
        stickerView.addStickerAtDefault(sticker, id, x / fit, y / fit, canvasWidth / fit, canvasHeight / fit, CardEditorFragment.density, 0.0, true);
    }
}
