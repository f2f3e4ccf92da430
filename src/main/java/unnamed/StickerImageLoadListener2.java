/*
 * A Glide listener for one frame sticker image in CardEditorFragment. On success it copies the
 * sticker's saved adjustments and colour onto the CustomImageView, then adds the bitmap to the
 * editor's frame sticker view. A plain placement is used for a new sticker; a re-edited one also
 * gets the saved canvas size, flags, matrix, alpha and brightness. Either outcome adds one to
 * owner.loadedStickerCount. When that count reaches frameImageCount while the fragment is still
 * attached, the progress is dismissed. Both callbacks return false, so Glide still delivers the
 * result or error to its target as usual.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.ui.view.sticker.CustomImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

public final class StickerImageLoadListener2 implements RequestListener {
    /**
     * These placement values are captured when the request is built and passed unchanged to
     * addSticker or addEditedSticker once the bitmap arrives.
     */
    public final float left;
    public final float top;
    public final SavedProject project;
    public final CardEditorFragment owner;
    public final FrameImageSticker sticker;
    public final double pivotAngle;
    public final float width;
    public final float height;
    public final float rotation;
    public final float scaleFactor;
    public final View stickerContainer;
    /**
     * The array reference is stored as given, so later changes by the caller are visible when the
     * sticker is added.
     */
    public final float[] matrixValues;
    public final int flags;
    public final float alpha;
    public final float brightness;
    public final CustomImageView stickerView;

    /**
     * Each value is stored in the field of the same name.
     */
    public StickerImageLoadListener2(CardEditorFragment cardEditorFragment, CustomImageView customImageView, FrameImageSticker frameImageSticker, View view, float left, float top, float width, float height, float rotation, float scaleFactor, double pivotAngle, SavedProject savedProject, int flags, float[] matrixValues, float alpha, float brightness) {
        this.owner = cardEditorFragment;
        this.stickerView = customImageView;
        this.sticker = frameImageSticker;
        this.stickerContainer = view;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.scaleFactor = scaleFactor;
        this.pivotAngle = pivotAngle;
        this.project = savedProject;
        this.flags = flags;
        this.matrixValues = matrixValues;
        this.alpha = alpha;
        this.brightness = brightness;
    }

    @Override
    public final boolean onLoadFailed(GlideException loadException, Object model, Target target, boolean isFirstResource) {
        // A failed load still advances loadedStickerCount so the progress can close.
        CardEditorFragment cardEditorFragment = this.owner;
        int loadedCount = cardEditorFragment.loadedStickerCount + 1;
        cardEditorFragment.loadedStickerCount = loadedCount;
        // The non-zero checks mean a zero expected count never dismisses. The match must be exact:
        // with frameImageCount 3, loads one and two keep the progress, the third dismisses it, and
        // a fourth would not.
        if (loadedCount != 0 && cardEditorFragment.frameImageCount != 0 && loadedCount == cardEditorFragment.frameImageCount && AppUtils2.isContextAlive(cardEditorFragment.activity) && cardEditorFragment.isAdded()) {
            cardEditorFragment.dismissProgress();
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Object bitmap, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast sits outside the try, so a request that does not deliver a Bitmap throws here,
        // before the counter is touched.
        Bitmap bitmap2 = (Bitmap) bitmap;
        SavedProject savedProject = this.project;
        CardEditorFragment cardEditorFragment = this.owner;
        CustomImageView customImageView = this.stickerView;
        FrameImageSticker frameImageSticker = this.sticker;
        // Any failure while applying attributes or adding the sticker is printed and swallowed, so
        // the counter below still advances.
        try {
            customImageView.setUrl(frameImageSticker.getStickerImage());
            customImageView.setOpacity(frameImageSticker.getOpacity());
            customImageView.setStickerBlurChange(frameImageSticker.getBlurValue());
            customImageView.setStickerBlendFilter(frameImageSticker.getBlendFilter());
            customImageView.setStickerFilterName(frameImageSticker.getFilterName());
            customImageView.setStickerFilterValue(frameImageSticker.getFilterValue());
            customImageView.setStickerBrightnessChange(frameImageSticker.getBrightness());
            customImageView.setStickerContrastChange(frameImageSticker.getContrast());
            customImageView.setStickerExposureChange(frameImageSticker.getExposure());
            customImageView.setStickerSaturationChange(frameImageSticker.getSaturation());
            customImageView.setStickerWarmthChange(frameImageSticker.getWarmth());
            customImageView.setStickerSharpnessChange(frameImageSticker.getSharpness());
            customImageView.setStickerHighlightChange(frameImageSticker.getHighlights());
            customImageView.setStickerVignetteChange(frameImageSticker.getVignette());
            // The colour flag is set on both the model and the view from one rule: the colour
            // string is non-null and non-empty.
            frameImageSticker.setStickerColorChange(frameImageSticker.getColor() != null && !frameImageSticker.getColor().isEmpty());
            customImageView.setStickerColorChange(frameImageSticker.getColor() != null && !frameImageSticker.getColor().isEmpty());
            if (frameImageSticker.getColor() != null && !frameImageSticker.getColor().isEmpty()) {
                // The colour is normalised before parsing. An unparseable value throws into the
                // catch, which skips adding the sticker while the count still advances.
                customImageView.setColor(Color.parseColor(AppUtils2.normalizeColorCode(frameImageSticker.getColor())));
            }
            // getReEdited chooses the path. False means a plain placement using the editor
            // density. True means a restored placement using the project's canvas width and height
            // plus the saved flags, matrix, alpha and brightness.
            if (!frameImageSticker.getReEdited()) {
                cardEditorFragment.frameStickerView.addSticker(this.stickerContainer, bitmap2, cardEditorFragment.stickerCount, this.left, this.top, this.width, this.height, this.rotation, this.scaleFactor, CardEditorFragment.density, this.pivotAngle);
            } else {
                cardEditorFragment.frameStickerView.addEditedSticker(cardEditorFragment.stickerCount, bitmap2, this.stickerContainer, frameImageSticker, this.left, this.top, savedProject.getCanvasWidth(), savedProject.getCanvasHeight(), this.width, this.height, this.rotation, this.scaleFactor, this.pivotAngle, this.flags, this.matrixValues, this.alpha, this.brightness);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // The count is increased after the try whatever happened inside it, so a sticker that
        // failed to apply still counts toward closing the progress.
        int loadedCount = cardEditorFragment.loadedStickerCount + 1;
        cardEditorFragment.loadedStickerCount = loadedCount;
        if (loadedCount != 0 && cardEditorFragment.frameImageCount != 0 && loadedCount == cardEditorFragment.frameImageCount && AppUtils2.isContextAlive(cardEditorFragment.activity) && cardEditorFragment.isAdded()) {
            cardEditorFragment.dismissProgress();
        }
        // Returning false leaves normal delivery of the resource to the Glide target in place.
        return false;
    }
}
