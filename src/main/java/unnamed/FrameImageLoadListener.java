package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.view.View;
import com.ui.view.sticker.CustomImageView;

/**
 * Glide listener for a frame image loaded from http(s). When the image arrives, the frame view
 * takes the stored image settings, and the frame is placed as a local one would be: a re-edited
 * frame with its stored scale type and matrix (StickerLoadListener2), a new one fitted to its
 * slot (StickerImageCallback).
 */
public final class FrameImageLoadListener implements RequestListener {
    public final CardEditorFragment editor;
    public final CustomImageView frameImage;
    public final FrameImageSticker sticker;
    public final View frameLayout;
    public final float xPos;
    public final float yPos;
    public final double angle;
    public final int isScaleType;
    public final float[] matrix;
    public final float width;
    public final float height;
    public final SavedProject template;

    public FrameImageLoadListener(CardEditorFragment editor, CustomImageView frameImage, FrameImageSticker sticker, View frameLayout, float xPos, float yPos, double angle, int isScaleType, float[] matrix, float width, float height, SavedProject template) {
        this.editor = editor;
        this.frameImage = frameImage;
        this.sticker = sticker;
        this.frameLayout = frameLayout;
        this.xPos = xPos;
        this.yPos = yPos;
        this.angle = angle;
        this.isScaleType = isScaleType;
        this.matrix = matrix;
        this.width = width;
        this.height = height;
        this.template = template;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // A failure is counted as the local loads count it, so the progress still closes.
        return new StickerImageCallback(editor, sticker, frameLayout, xPos, yPos, angle)
                .onLoadFailed(e, model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (frameImage != null) {
            frameImage.setUrl(sticker.getStickerImage());
            frameImage.setOpacity(sticker.getOpacity());
            frameImage.setStickerBlurChange(sticker.getBlurValue());
            frameImage.setStickerBlendFilter(sticker.getBlendFilter());
            frameImage.setStickerFilterName(sticker.getFilterName());
            frameImage.setStickerFilterValue(sticker.getFilterValue());
        }
        if (sticker.getReEdited() != null && sticker.getReEdited()) {
            return new StickerLoadListener2(editor, frameLayout, sticker, xPos, yPos, angle, isScaleType, matrix, width, height, template)
                    .onResourceReady(resource, model, target, dataSource, isFirstResource);
        }
        return new StickerImageCallback(editor, sticker, frameLayout, xPos, yPos, angle)
                .onResourceReady(resource, model, target, dataSource, isFirstResource);
    }
}
