package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Puts a logo sticker back on the page when undo/redo re-adds it: the loaded image becomes a
 * DrawableSticker (a graphic, as the Graphics picker adds one) carrying the stored sticker's data
 * (id, colour, opacity, lock, ...) at its stored position, size and angle in the canvas
 * (canvasWidth x canvasHeight). A sticker saved without a size takes the image's own size; one
 * saved without a position is centred. source only records where the image came from (0 web
 * address, 1 file, 2 offline template, 3 app server).
 */
public final class StickerLoadListener4 implements RequestListener {
    public final CardEditorFragment host;
    public final Sticker2 sticker;
    public final float canvasWidth;
    public final float canvasHeight;
    public final int source;

    public StickerLoadListener4(CardEditorFragment host, Sticker2 sticker, float canvasWidth, float canvasHeight, int source) {
        this.host = host;
        this.sticker = sticker;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.source = source;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (!(resource instanceof Drawable) || sticker == null || host.stickerView == null) {
            return false;
        }
        Drawable drawable = (Drawable) resource;
        try {
            float width = sticker.getWidth() != null ? sticker.getWidth() : drawable.getIntrinsicWidth();
            float height = sticker.getHeight() != null ? sticker.getHeight() : drawable.getIntrinsicHeight();
            float x = sticker.getXPos() != null ? sticker.getXPos() : (canvasWidth - width) / 2f;
            float y = sticker.getYPos() != null ? sticker.getYPos() : (canvasHeight - height) / 2f;
            double angle = sticker.getAngle() != null ? sticker.getAngle() : 0d;
            int id = sticker.getId() != null ? sticker.getId() : 0;
            StickerDrawable stickerDrawable = new DrawableSticker(drawable, width, height);
            stickerDrawable.setUrl(sticker.getStickerImage());
            host.stickerView.addStickerAt(id, stickerDrawable, sticker, x, y, canvasWidth, canvasHeight, width, height, angle, false);
            host.stickerView.postInvalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
