/*
 * Glide request listener for one frame image sticker in the card editor. On success it sets the
 * sticker's scale type to 1. It then passes the bitmap, the placement values stored here, and the
 * fragment's sticker count and density to the frame sticker view's applyTransform. Both success
 * and failure increment the fragment's loadedStickerCount and may dismiss the progress dialog.
 * Both callbacks return false, so Glide still delivers the result to its target as usual.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.ui.view.sticker.StickerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class StickerImageLoadListener implements RequestListener {
    public final CardEditorFragment fragment;
    public final FrameImageSticker sticker;
    public final View anchorView;
    /**
     * Placement values captured when the listener is built and passed unchanged to applyTransform.
     */
    public final float translationX;
    public final float translationY;
    public final float scaleX;
    public final float width;
    public final float height;
    public final float rotation;
    public final double rotationAngle;

    public StickerImageLoadListener(
            CardEditorFragment fragment,
            FrameImageSticker sticker,
            View anchorView,
            float translationX,
            float translationY,
            float scaleX,
            float width,
            float height,
            float rotation,
            double rotationAngle
    ) {
        this.fragment = fragment;
        this.sticker = sticker;
        this.anchorView = anchorView;
        this.translationX = translationX;
        this.translationY = translationY;
        this.scaleX = scaleX;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.rotationAngle = rotationAngle;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // Failed loads are counted toward loadedStickerCount so the progress dialog still closes.
        CardEditorFragment editorFragment = this.fragment;
        editorFragment.loadedStickerCount = editorFragment.loadedStickerCount + 1;

        // The isContextAlive and isAdded checks keep dismissProgress from running on a detached
        // fragment; the counter still advances.
        if (editorFragment.loadedStickerCount != 0 &&
                editorFragment.frameImageCount != 0 &&
                editorFragment.loadedStickerCount == editorFragment.frameImageCount &&
                AppUtils2.isContextAlive(editorFragment.activity) &&
                editorFragment.isAdded()) {
            editorFragment.dismissProgress();
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The resource is cast to Bitmap, so the request must load bitmaps.
        Bitmap bitmap = (Bitmap) resource;
        Integer scaleType = 1;
        sticker.setIsScaleType(scaleType);

        CardEditorFragment editorFragment = this.fragment;
        StickerView stickerView = editorFragment.frameStickerView;
        // The sticker count and density are read when the image arrives, not when the request was
        // made.
        int stickerCount = editorFragment.stickerCount;
        float density = CardEditorFragment.density;

        stickerView.applyTransform(this.anchorView, bitmap, stickerCount, this.translationX, this.translationY, this.scaleX, this.width, this.height, this.rotation, density, this.rotationAngle);

        // The progress dialog is dismissed only when every frame image has loaded or failed and the fragment
        // is still attached. For example, with frameImageCount 3, the third finished load
        // dismisses it. A count of 0 never dismisses it.
        editorFragment.loadedStickerCount = editorFragment.loadedStickerCount + 1;

        if (editorFragment.loadedStickerCount != 0 &&
                editorFragment.frameImageCount != 0 &&
                editorFragment.loadedStickerCount == editorFragment.frameImageCount &&
                AppUtils2.isContextAlive(editorFragment.activity) &&
                editorFragment.isAdded()) {
            editorFragment.dismissProgress();
        }

        return false;
    }
}
