/*
 * Acts as a Glide listener that turns a loaded Drawable into an ImageSticker and adds it to a
 * CardEditorFragment's sticker view. When the source ImageSticker2 has position, size and angle,
 * the sticker is placed at once using those values, the stored offsets and the editor's density.
 * Otherwise an AddStickerTask sized to the canvas is posted to the view. Both mode branches run
 * the same steps, and every path returns false, so Glide still delivers the resource to its
 * target.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class StickerImageLoadListener4 implements RequestListener {
    public final CardEditorFragment hostHolder;
    public final ImageSticker2 sticker;
    /**
     * Selects a branch in onResourceReady; 0 and every other value run identical code.
     */
    public final int mode;
    /**
     * The offsets reach addStickerAt only in the fully positioned case; the posted task does not
     * receive them.
     */
    public final float offsetX;
    public final float offsetY;

    public StickerImageLoadListener4(CardEditorFragment host,
                                     ImageSticker2 sticker, float offsetX, float offsetY, int mode) {
        this.mode = mode;
        this.hostHolder = host;
        this.sticker = sticker;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }


    @Override
    public boolean onLoadFailed(GlideException e, Object s, Target target, boolean b) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (mode) {
        case 0: {

            Drawable drawable = (Drawable)resource;
            final ImageSticker2 finalSticker = sticker;
            Float xPos;
            // A throwing getter stops the handling here: the stack trace is printed and no sticker
            // is added.
            try {
                xPos = finalSticker.getXPos();
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
            CardEditorFragment finalHostHolder = hostHolder;
            try {
                // All five of x, y, height, width and angle must be non-null for direct placement.
                // A single null sends the sticker to the posted task, which uses no saved size or
                // position.
                if (xPos != null && finalSticker.getYPos() != null && finalSticker.getHeight() != null && finalSticker.getWidth() != null && finalSticker.getAngle() != null) {
                    ImageSticker mq = new ImageSticker(drawable, finalSticker.getWidth(), finalSticker.getHeight());
                    mq.setUrl(finalSticker.getImageStickerImage());
                    mq.setAlpha(finalSticker.getOpacity());

                    finalHostHolder.imageStickerView.addStickerAt(mq, finalSticker.getId(), finalSticker.getXPos(), finalSticker.getYPos(), offsetX, offsetY, CardEditorFragment.density, finalSticker.getAngle(), false);
                    return false;
                }
                ImageSticker mq = new ImageSticker(drawable);
                mq.setUrl(finalSticker.getImageStickerImage());
                mq.setAlpha(finalSticker.getOpacity());

                // Posting runs the add later on the view's message queue instead of inside this
                // callback.
                AddStickerTask task = new AddStickerTask(finalHostHolder.imageStickerView, mq, finalSticker.getId(), finalHostHolder.canvasWidth, finalHostHolder.canvasHeight);
                finalHostHolder.imageStickerView.post(task);

                return false;
            } catch (Exception ex) {
                // Exceptions from building or adding the sticker are printed and swallowed; the
                // method still returns false.
                ex.printStackTrace();
            }
            return false;
        }

        default: {

            Drawable drawable = (Drawable)resource;
            final ImageSticker2 finalSticker = sticker;
            Float xPos;
            try {
                xPos = finalSticker.getXPos();
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
            CardEditorFragment finalHostHolder = hostHolder;
            try {
                if (xPos != null && finalSticker.getYPos() != null && finalSticker.getHeight() != null && finalSticker.getWidth() != null && finalSticker.getAngle() != null) {
                    ImageSticker mq = new ImageSticker(drawable, finalSticker.getWidth(), finalSticker.getHeight());
                    mq.setUrl(finalSticker.getImageStickerImage());
                    mq.setAlpha(finalSticker.getOpacity());

                    finalHostHolder.imageStickerView.addStickerAt(mq, finalSticker.getId(), finalSticker.getXPos(), finalSticker.getYPos(), offsetX, offsetY, CardEditorFragment.density, finalSticker.getAngle(), false);
                    return false;
                }
                ImageSticker mq = new ImageSticker(drawable);
                mq.setUrl(finalSticker.getImageStickerImage());
                mq.setAlpha(finalSticker.getOpacity());

                AddStickerTask task = new AddStickerTask(finalHostHolder.imageStickerView, mq, finalSticker.getId(), finalHostHolder.canvasWidth, finalHostHolder.canvasHeight);
                finalHostHolder.imageStickerView.post(task);

                return false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return false;
        }
        }
    }
}
