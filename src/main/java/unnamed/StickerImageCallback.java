/*
 * Glide listener for one frame image of a card. When the bitmap is ready it is added to the
 * builder's frameStickerView at the stored position and scale. Each finished load, failed or not,
 * bumps the builder's shared loadedStickerCount, so dismissProgress runs when the count reaches
 * frameImageCount. Both callbacks return false, leaving Glide to carry on its normal handling of
 * the result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.ui.view.sticker.StickerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class StickerImageCallback implements RequestListener {
    public final CardEditorFragment builder;
    public final FrameImageSticker target;
    public final View view;
    /**
     * startX, startY and scale are captured per image when the request is built and passed
     * unchanged to sticker placement.
     */
    public final float startX;
    public final float startY;
    public final double scale;

    public StickerImageCallback(CardEditorFragment builder, FrameImageSticker model, View view, float startX, float startY, double scale) {
        this.builder = builder;
        this.target = model;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
        this.scale = scale;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide. A failed image is still counted, so
        // progress is dismissed once every frame image has either loaded or failed.
        int loadedCount = this.builder.loadedStickerCount + 1;
        this.builder.loadedStickerCount = loadedCount;
        int frameImageCount = this.builder.frameImageCount;
        if(frameImageCount != 0 && loadedCount == frameImageCount) {
            this.builder.dismissProgress();
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap)resource;
        // The sticker model is set to scale type 1 before it is added in either branch.
        this.target.setIsScaleType(1);
        // With customRatioPending set, the sticker is added at once and also receives canvasScale
        // and firstFloat. Otherwise the canvas size is stored on the view and the add is posted to
        // run later from the view's message queue.
        if(this.builder.customRatioPending) {
            StickerView stickerView = this.builder.frameStickerView;
            int stickerCount = this.builder.stickerCount;
            float canvasWidth = this.builder.canvasWidth;
            float canvasHeight = this.builder.canvasHeight;
            float canvasScale = this.builder.canvasScale;
            double scale = this.scale;
            stickerView.addImageSticker(this.view, bitmap, stickerCount, this.startX, this.startY, canvasWidth, canvasHeight, canvasScale, this.builder.firstFloat, CardEditorFragment.density, scale);
        }
        else {
            StickerView stickerView = this.builder.frameStickerView;
            int stickerCount1 = this.builder.stickerCount;
            float canvasWidth1 = this.builder.canvasWidth;
            float canvasHeight1 = this.builder.canvasHeight;
            float density = CardEditorFragment.density;
            View targetView = this.view;
            float startX = this.startX;
            float startY = this.startY;
            double scale1 = this.scale;
            // These sizes are written now, before the posted StickerPostTask runs.
            stickerView.canvasWidth = canvasWidth1;
            stickerView.canvasHeight = canvasHeight1;
            stickerView.post(new StickerPostTask(stickerView, targetView, bitmap, stickerCount1, startX, startY, canvasWidth1, canvasHeight1, density, scale1, 0));
        }

        // Failed loads are counted too. With frameImageCount 3, progress is dismissed on the
        // third finished image. A count of 0 never dismisses it here.
        int loadedCount = this.builder.loadedStickerCount + 1;
        this.builder.loadedStickerCount = loadedCount;
        if(loadedCount != 0) {
            int frameImageCount = this.builder.frameImageCount;
            if(frameImageCount != 0 && loadedCount == frameImageCount) {
                this.builder.dismissProgress();
            }
        }

        return false;
    }
}
