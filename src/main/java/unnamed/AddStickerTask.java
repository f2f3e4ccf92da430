package unnamed;

import com.ui.view.sticker.StickerView;

/**
 * Posted on a sticker view to add a new sticker once the view is laid out: the sticker takes the
 * given id and is placed, unrotated and selected, in the middle of a canvasWidth x canvasHeight
 * canvas (scaled to the view like any saved position).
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
        float x = (canvasWidth - sticker.getWidth()) / 2f;
        float y = (canvasHeight - sticker.getHeight()) / 2f;
        stickerView.addStickerAtDefault(sticker, id, x, y, canvasWidth, canvasHeight, CardEditorFragment.density, 0.0, true);
    }
}
