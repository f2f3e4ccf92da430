package unnamed;

import com.ui.view.sticker.StickerView;

/**
 * Places a rebuilt pictogram (grid) sticker on a sticker view once the view has been laid out;
 * posted on the view, so the page size the placement scales against is known when it runs.
 */
public final class StickerViewRunnable implements Runnable {
    public final StickerView stickerView;
    public final GridStickerDrawable sticker;
    public final PictogramSticker data;
    public final Integer id;
    public final float xPos;
    public final float yPos;
    public final float canvasWidth;
    public final float canvasHeight;
    public final float density;
    public final double angle;
    public final boolean select;
    /** 1: add the pictogram with its saved data. */
    public final int kind;

    public StickerViewRunnable(StickerView stickerView, GridStickerDrawable sticker, PictogramSticker data, Integer id,
                               float xPos, float yPos, float canvasWidth, float canvasHeight, float density,
                               double angle, boolean select, int kind) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.data = data;
        this.id = id;
        this.xPos = xPos;
        this.yPos = yPos;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.density = density;
        this.angle = angle;
        this.select = select;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            default:
                stickerView.addPictogramSticker(sticker, data, id, xPos, yPos, canvasWidth, canvasHeight, density, angle, select);
                break;
        }
    }
}
