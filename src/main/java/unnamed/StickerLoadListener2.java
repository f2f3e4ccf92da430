/*
 * Glide request listener that places one loaded frame image as a sticker on the editor's
 * frameStickerView and counts the load toward the editor's progress. It captures the sticker's
 * saved placement when it is constructed. On success it uses the editor's lastJson canvas size
 * directly when customRatioPending is set; otherwise it uses this listener's SavedProject canvas
 * size and posts a StickerDrawTask. Success and failure both increment loadedStickerCount and
 * dismiss the progress when it reaches a nonzero frameImageCount, so that count must be set before
 * the loads complete. Both callbacks return false, which leaves Glide's normal handling of the
 * target in place.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.ui.view.sticker.StickerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class StickerLoadListener2 implements RequestListener {
    public final float centerX;
    public final float centerY;
    public final View targetView;
    public final double rotation;
    public final int zIndex;
    public final CardEditorFragment editor;
    public final FrameImageSticker sticker;
    /**
     * The caller's array is stored by reference and passed on as it is.
     */
    public final float[] matrix;
    public final float scaleX;
    public final float scaleY;
    public final SavedProject canvasSource;

    public StickerLoadListener2(CardEditorFragment frameEditorNew, View view, FrameImageSticker frameImageSticker, float centerX, float centerY, double rotation, int zIndex, float[] srcValues, float scaleX, float scaleY, SavedProject canvas) {
        this.editor = frameEditorNew;
        this.targetView = view;
        this.sticker = frameImageSticker;
        this.centerX = centerX;
        this.centerY = centerY;
        this.rotation = rotation;
        this.zIndex = zIndex;
        this.matrix = srcValues;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.canvasSource = canvas;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        // A failed load is counted too, so the progress is still dismissed once every frame image
        // has either arrived or failed.
        CardEditorFragment frameEditorNew2 = this.editor;
        int loadedCount = frameEditorNew2.loadedStickerCount + 1;
        frameEditorNew2.loadedStickerCount = loadedCount;
        // With frameImageCount 3, the third callback of either kind dismisses the progress; with 0
        // the progress is never dismissed here.
        if (frameEditorNew2.frameImageCount != 0 && loadedCount == frameEditorNew2.frameImageCount) {
            frameEditorNew2.dismissProgress();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // resource must be a Bitmap or the cast throws.
        Bitmap decodedBitmap = (Bitmap) resource;
        CardEditorFragment frameEditorNew = this.editor;

        // In the custom-ratio branch the bitmap is added immediately, using lastJson's canvas size
        // together with the editor's canvasScale and firstFloat.
        if (frameEditorNew.customRatioPending) {
            StickerView stickerView = frameEditorNew.frameStickerView;
            int stickerCount = frameEditorNew.stickerCount;
            float floatValue = frameEditorNew.lastJson.getCanvasWidth().floatValue();
            float floatValue2 = frameEditorNew.lastJson.getCanvasHeight().floatValue();
            float canvasWidth = frameEditorNew.canvasWidth;
            float canvasHeight = frameEditorNew.canvasHeight;
            float canvasScale = frameEditorNew.canvasScale;
            float firstFloat = frameEditorNew.firstFloat;
            stickerView.addBitmapSticker(stickerCount, decodedBitmap, this.targetView, this.sticker, this.centerX, this.centerY, floatValue, floatValue2, canvasWidth, canvasHeight, canvasScale, firstFloat, this.rotation, this.zIndex, this.matrix, this.scaleX, this.scaleY);
        } else {
            StickerView frameStickerView = frameEditorNew.frameStickerView;
            int stickerCount = frameEditorNew.stickerCount;
            // Otherwise the canvas size comes from this listener's SavedProject, and the static
            // density takes the place of the scale arguments.
            float floatValue3 = this.canvasSource.getCanvasWidth().floatValue();
            float floatValue4 = this.canvasSource.getCanvasHeight().floatValue();
            float canvasWidth = frameEditorNew.canvasWidth;
            float canvasHeight = frameEditorNew.canvasHeight;
            float density = CardEditorFragment.density;
            // The canvas size is stored on the view right away, while the sticker itself is added
            // by a task posted to the view's queue.
            frameStickerView.canvasWidth = canvasWidth;
            frameStickerView.canvasHeight = canvasHeight;
            frameStickerView.post(new StickerDrawTask(frameStickerView, this.sticker, this.targetView, decodedBitmap, stickerCount, this.centerX, this.centerY, floatValue3, floatValue4, canvasWidth, canvasHeight, density, this.rotation, this.zIndex, this.matrix, this.scaleX, this.scaleY));
        }
        CardEditorFragment frameEditorNew2 = this.editor;
        int loadedCount = frameEditorNew2.loadedStickerCount + 1;
        frameEditorNew2.loadedStickerCount = loadedCount;
        if (loadedCount != 0) {
            int imageCount = frameEditorNew2.frameImageCount;
            if (imageCount != 0 && loadedCount == imageCount) {
                frameEditorNew2.dismissProgress();
            }
        }
        return false;
    }
}
