package unnamed;

import android.view.View;
import com.ui.view.sticker.StickerView;

/**
 * Places a frame (without its image yet) on the frame layer once the layer has been laid out.
 * Posted when a page is rebuilt for a new canvas ratio; oldWidth/oldHeight are the second size
 * pair the callers pass (kept for the layer's scaled placement).
 */
public final class FrameStickerPostTask implements Runnable {
    public final StickerView stickerView;
    public final View frameLayout;
    public final FrameImageSticker sticker;
    public final int stickerId;
    public final float xPos;
    public final float yPos;
    public final float canvasWidth;
    public final float canvasHeight;
    public final float oldWidth;
    public final float oldHeight;
    public final double angle;

    public FrameStickerPostTask(StickerView stickerView, View frameLayout, FrameImageSticker sticker, int stickerId, float xPos, float yPos, float canvasWidth, float canvasHeight, float oldWidth, float oldHeight, double angle) {
        this.stickerView = stickerView;
        this.frameLayout = frameLayout;
        this.sticker = sticker;
        this.stickerId = stickerId;
        this.xPos = xPos;
        this.yPos = yPos;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.oldWidth = oldWidth;
        this.oldHeight = oldHeight;
        this.angle = angle;
    }

    @Override
    public final void run() {
        // The layer maps the saved position from canvasWidth x canvasHeight onto its own size,
        // as it does for text placed the same way (addTextStickerScaled).
        stickerView.addFrameSticker(frameLayout, sticker, stickerId, xPos, yPos, canvasWidth, canvasHeight, CardEditorFragment.density, angle);
    }
}
