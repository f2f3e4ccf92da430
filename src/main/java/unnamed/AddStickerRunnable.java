package unnamed;

import com.ui.view.sticker.StickerView;

/**
 * Posted on a sticker view that is not laid out yet (kind 4): once it is, adds the sticker with its
 * saved data at (xPos, yPos) of a cardWidth x cardHeight canvas, rotated by angle, just as the
 * editor adds it directly to a laid-out view. The density is the one the card was measured with.
 */
public final class AddStickerRunnable implements Runnable {
    public final StickerView stickerView;
    public final Sticker sticker;
    public final Sticker2 stickerData;
    public final int id;
    public final float xPos;
    public final float yPos;
    public final float cardWidth;
    public final float cardHeight;
    public final float density;
    public final double angle;
    public final int kind;

    public AddStickerRunnable(StickerView stickerView, Sticker sticker, Sticker2 stickerData, int id, float xPos, float yPos,
                              float cardWidth, float cardHeight, float density, double angle, int kind) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.stickerData = stickerData;
        this.id = id;
        this.xPos = xPos;
        this.yPos = yPos;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.density = density;
        this.angle = angle;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (stickerView != null && sticker != null) {
            stickerView.addStickerAt(sticker, stickerData, id, xPos, yPos, cardWidth, cardHeight, angle);
        }
    }
}
