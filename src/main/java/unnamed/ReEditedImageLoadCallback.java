package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Puts a remotely loaded image sticker back on CardEditorFragment's image layer when an undo/redo
 * step restores it (loadDesign). Kinds 0 (full URL) and 1 (server path) replace a plainly updated
 * sticker; kind 2 rebuilds a re-edited one: it is removed and added again.
 */
public final class ReEditedImageLoadCallback implements RequestListener<Drawable> {
    public final CardEditorFragment editor;
    public final ImageSticker2 stickerData;
    public final float xPos;
    public final float yPos;
    public final float canvasWidth;
    public final float canvasHeight;
    public final double angle;
    public final int kind;

    public ReEditedImageLoadCallback(CardEditorFragment editor, ImageSticker2 stickerData, float xPos, float yPos,
                                     float canvasWidth, float canvasHeight, double angle, int kind) {
        this.editor = editor;
        this.stickerData = stickerData;
        this.xPos = xPos;
        this.yPos = yPos;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.angle = angle;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The sticker was removed before the load; a failed load leaves it off the view.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (resource == null || editor.imageStickerView == null || !editor.isAdded()) {
            return false;
        }
        try {
            StickerDrawable sticker = new StickerDrawable(resource);
            sticker.setUrl(stickerData.getImageStickerImage());
            sticker.setAlpha(stickerData.getOpacity());
            editor.imageStickerView.removeSticker(stickerData.getId());
            if (kind == 2) {
                editor.imageStickerView.addImageSticker(sticker, stickerData.getId(), xPos, yPos, canvasWidth, canvasHeight, CardEditorFragment.density, angle, false);
            } else {
                editor.imageStickerView.replaceImageSticker(sticker, stickerData.getId(), xPos, yPos, canvasWidth, canvasHeight, CardEditorFragment.density, angle, false);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }
}
