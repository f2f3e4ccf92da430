package unnamed;

import com.ui.view.sticker.StickerView;

/**
 * Adds a restored text sticker to a sticker view once the view has been laid out (posted on the
 * view, so the canvas size the placement works against is known by then).
 */
public final class StickerPositionTask implements Runnable {
    public final StickerView stickerView;
    public final TextSticker sticker;
    public final int id;
    public final float xPos;
    public final float yPos;
    public final float canvasWidth;
    public final float canvasHeight;
    public final double angle;
    /** 0: add the text sticker at its saved place. */
    public final int kind;

    public StickerPositionTask(StickerView stickerView, TextSticker sticker, int id, float xPos, float yPos,
                               float canvasWidth, float canvasHeight, double angle, int kind) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.id = id;
        this.xPos = xPos;
        this.yPos = yPos;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.angle = angle;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            default:
                stickerView.addTextSticker(sticker, id, xPos, yPos, canvasWidth, canvasHeight, angle);
                break;
        }
    }
}
