/*
 * Restores a saved text sticker into a StickerView. The saved position is scaled by the ratio
 * between the target canvas size and the saved width and height. The sticker is then rotated,
 * scaled and translated, added to the view's sticker list, given an index if it lacks one,
 * reported to the listener and redrawn.
 */
package unnamed;

import com.ui.view.sticker.StickerView;

import java.util.ArrayList;

public final class StickerRestoreTask implements Runnable {

    public final TextSticker textSticker;
    public final double degree;
    public final int resizedHeight;
    public final int canvasSize;
    public final StickerView stickerView;
    public final float stickerXpos;
    public final float stickerYpos;
    public final float width;
    public final float height;
    public final int id;

    public StickerRestoreTask(StickerView stickerView, TextSticker textSticker, int id, float stickerXpos, float stickerYpos, float width, float height, double degree, int resizedHeight, int canvasSize) {
        this.stickerView = stickerView;
        this.textSticker = textSticker;
        this.id = id;
        this.stickerXpos = stickerXpos;
        this.stickerYpos = stickerYpos;
        this.degree = degree;
        this.width = width;
        this.height = height;
        this.resizedHeight = resizedHeight;
        this.canvasSize = canvasSize;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StickerView stickerView = this.stickerView;
        float width = stickerView.getWidth();
        float height = stickerView.getHeight();
        int targetWidth = this.resizedHeight;
        // The target values replace the view's measured size whenever they differ, so the sizes
        // used are always resizedHeight and canvasSize.
        float scaledWidth = width != targetWidth ? targetWidth : width;
        int targetHeight = this.canvasSize;
        if (height != targetHeight) {
            height = targetHeight;
        }
        // Example: with resizedHeight 1080 and a saved width of 540, scaleX is 2, so a saved x of
        // 100 becomes a translation of 200.
        float scaleX = scaledWidth / this.width;
        float scaleY = height / this.height;
        float translateX = this.stickerXpos * scaleX;
        float translateY = this.stickerYpos * scaleY;
        Sticker sticker = this.textSticker;
        // Each transform is post-concatenated, so rotation happens about the sticker's unscaled
        // centre before the scale and translation are applied.
        sticker.getMatrix().postRotate((float) this.degree, sticker.getCenterPoint().x, sticker.getCenterPoint().y);
        sticker.getMatrix().postScale(scaleX, scaleY);
        sticker.getMatrix().postTranslate(translateX, translateY);
        stickerView.handlingSticker = sticker;
        sticker.setTempScale(sticker.getCurrentScale());
        sticker.setId(this.id);
        sticker.setStickerType(14);
        // Stores the first mapped bound point divided by the view's own scale factor, so the saved
        // position does not depend on the view's current scaling.
        sticker.setStickerXpos(sticker.getMappedBoundPoints()[0] / stickerView.getScaleX());
        sticker.setStickerYpos(sticker.getMappedBoundPoints()[1] / stickerView.getScaleY());
        ArrayList<Sticker> list = stickerView.stickers;
        list.add(sticker);
        // An index of -1 means none is assigned yet, so the sticker takes its position at the end
        // of the list.
        if (sticker.getIndex().intValue() == -1) {
            sticker.setIndex(list.size() - 1);
        }
        if (stickerView.onStickerOperationListener != null) {
            stickerView.onStickerOperationListener.onStickerDeleted(sticker);
        }
        stickerView.invalidate();
    }
}
