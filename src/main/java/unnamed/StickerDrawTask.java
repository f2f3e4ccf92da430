package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.ui.view.sticker.StickerView;

/**
 * Adds a loaded frame image sticker (with its saved matrix, rotation and z-order) to the sticker
 * layer once the layer has been laid out (posted to its queue). The saved position is mapped from
 * the source canvas (sourceWidth x sourceHeight) onto the editor canvas (canvasWidth x
 * canvasHeight); without a pending custom ratio the density stands where the canvas scale would.
 */
public final class StickerDrawTask implements Runnable {
    public final StickerView stickerView;
    public final FrameImageSticker sticker;
    public final View targetView;
    public final Bitmap bitmap;
    public final int stickerId;
    public final float centerX;
    public final float centerY;
    public final float sourceWidth;
    public final float sourceHeight;
    public final float canvasWidth;
    public final float canvasHeight;
    public final float density;
    public final double rotation;
    public final int zIndex;
    public final float[] matrix;
    public final float scaleX;
    public final float scaleY;

    public StickerDrawTask(StickerView stickerView, FrameImageSticker sticker, View targetView, Bitmap bitmap, int stickerId,
                           float centerX, float centerY, float sourceWidth, float sourceHeight, float canvasWidth,
                           float canvasHeight, float density, double rotation, int zIndex, float[] matrix, float scaleX,
                           float scaleY) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.targetView = targetView;
        this.bitmap = bitmap;
        this.stickerId = stickerId;
        this.centerX = centerX;
        this.centerY = centerY;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.density = density;
        this.rotation = rotation;
        this.zIndex = zIndex;
        this.matrix = matrix;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void run() {
        stickerView.addBitmapSticker(stickerId, bitmap, targetView, sticker, centerX, centerY, sourceWidth, sourceHeight,
                canvasWidth, canvasHeight, density, 0f, rotation, zIndex, matrix, scaleX, scaleY);
    }
}
