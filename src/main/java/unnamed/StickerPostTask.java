package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.ui.view.sticker.StickerView;

/**
 * Adds a loaded frame image to the sticker layer once the layer has been laid out (posted to its
 * queue). Without a pending custom ratio there is no canvas scale: the layer maps the saved
 * position from canvasWidth x canvasHeight onto its own size, with the screen density. Kind 0 is
 * the only kind.
 */
public final class StickerPostTask implements Runnable {
    public final StickerView stickerView;
    public final View targetView;
    public final Bitmap bitmap;
    public final int stickerId;
    public final float xPos;
    public final float yPos;
    public final float canvasWidth;
    public final float canvasHeight;
    public final float density;
    public final double angle;
    public final int kind;

    public StickerPostTask(StickerView stickerView, View targetView, Bitmap bitmap, int stickerId, float xPos, float yPos,
                           float canvasWidth, float canvasHeight, float density, double angle, int kind) {
        this.stickerView = stickerView;
        this.targetView = targetView;
        this.bitmap = bitmap;
        this.stickerId = stickerId;
        this.xPos = xPos;
        this.yPos = yPos;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.density = density;
        this.angle = angle;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Canvas scale and first offset are 0: no custom ratio applies on this path.
        stickerView.addImageSticker(targetView, bitmap, stickerId, xPos, yPos, canvasWidth, canvasHeight, 0f, 0f, density, angle);
    }
}
