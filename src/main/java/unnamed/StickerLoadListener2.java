package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.ui.view.sticker.StickerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Adds the loaded bitmap to the editor as a sticker and counts loads, so the progress is dismissed
 * when every frame image has arrived.
 */
public final class StickerLoadListener2 implements RequestListener {
    public final float centerX;
    public final float centerY;
    public final View targetView;
    public final double rotation;
    public final int zIndex;
    public final CardEditorFragment editor;
    public final FrameImageSticker sticker;
    public final float[] matrix;
    public final float scaleX;
    public final float scaleY;
    public final SavedProject canvasSource;

    public StickerLoadListener2(CardEditorFragment frameEditorNew, View view, FrameImageSticker frameImageSticker, float f, float f2, double d, int i, float[] srcValues, float f3, float f4, SavedProject canvas) {
        this.editor = frameEditorNew;
        this.targetView = view;
        this.sticker = frameImageSticker;
        this.centerX = f;
        this.centerY = f2;
        this.rotation = d;
        this.zIndex = i;
        this.matrix = srcValues;
        this.scaleX = f3;
        this.scaleY = f4;
        this.canvasSource = canvas;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        // A failed load is counted too, so the progress is still dismissed once every frame image
        // has either arrived or failed.
        CardEditorFragment frameEditorNew2 = this.editor;
        int i4 = frameEditorNew2.loadedStickerCount + 1;
        frameEditorNew2.loadedStickerCount = i4;
        if (frameEditorNew2.frameImageCount != 0 && i4 == frameEditorNew2.frameImageCount) {
            frameEditorNew2.dismissProgress();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        // obj must be a Bitmap or the cast throws.
        Bitmap decodedBitmap = (Bitmap) obj;
        CardEditorFragment frameEditorNew = this.editor;

        // With a pending custom ratio, the sticker is added at once using the canvas size from
        // lastJson. Otherwise it is added later through a post, using canvasSource's size and
        // density.
        if (frameEditorNew.customRatioPending) {
            StickerView stickerView = frameEditorNew.frameStickerView;
            int i = frameEditorNew.stickerCount;
            float floatValue = frameEditorNew.lastJson.getCanvasWidth().floatValue();
            float floatValue2 = frameEditorNew.lastJson.getCanvasHeight().floatValue();
            float f = frameEditorNew.canvasWidth;
            float f2 = frameEditorNew.canvasHeight;
            float f3 = frameEditorNew.canvasScale;
            float f4 = frameEditorNew.firstFloat;
            int i2 = this.zIndex;
            float f5 = this.scaleY;
            stickerView.addBitmapSticker(i, decodedBitmap, this.targetView, this.sticker, this.centerX, this.centerY, floatValue, floatValue2, f, f2, f3, f4, this.rotation, i2, this.matrix, this.scaleX, f5);
        } else {
            StickerView stickerView2 = frameEditorNew.frameStickerView;
            int i3 = frameEditorNew.stickerCount;
            float floatValue3 = this.canvasSource.getCanvasWidth().floatValue();
            float floatValue4 = this.canvasSource.getCanvasHeight().floatValue();
            float f6 = frameEditorNew.canvasWidth;
            float f7 = frameEditorNew.canvasHeight;
            float f8 = CardEditorFragment.density;
            // The canvas size is set on the view before the draw task is queued.
            stickerView2.canvasWidth = f6;
            stickerView2.canvasHeight = f7;
            stickerView2.post(new StickerDrawTask(stickerView2, this.sticker, this.targetView, decodedBitmap, i3, this.centerX, this.centerY, floatValue3, floatValue4, f6, f7, f8, this.rotation, this.zIndex, this.matrix, this.scaleX, this.scaleY));
        }
        CardEditorFragment frameEditorNew2 = this.editor;
        int i4 = frameEditorNew2.loadedStickerCount + 1;
        frameEditorNew2.loadedStickerCount = i4;
        if (i4 != 0) {
            int i5 = frameEditorNew2.frameImageCount;
            // Dismissal needs exact equality. With frameImageCount 3, the third ready callback
            // dismisses and a fourth does not. A count of 0 never dismisses.
            if (i5 != 0 && i4 == i5) {
                frameEditorNew2.dismissProgress();
            }
        }
        return false;
    }
}
