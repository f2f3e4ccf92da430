/*
 * Glide request listener that turns a loaded drawable into an ImageSticker and adds it to the host
 * fragment's sticker view. The sticker gets the URL and opacity from the stored ImageSticker2 and
 * is placed using the stored offsets, bounds and scale. The variant number selects the behaviour:
 * whether a sticker with the same id is removed first, and whether the host's isRecordingHistory
 * flag is switched off while the sticker is added. Both callbacks return false in every branch, so
 * Glide carries on with its normal handling after the listener runs.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class StickerImageListener implements RequestListener {
    /**
     * Selects the branch in both callbacks; 0 to 3 have their own cases and any other value takes
     * the default branch.
     */
    public final int variant;
    public final CardEditorFragment host;
    /**
     * Offsets are passed to the ImageSticker constructor, while the four bounds below and the
     * scale go to addImageSticker.
     */
    public final float offsetX;
    public final float offsetY;
    public final ImageSticker2 sticker;
    public final float boundsLeft;
    public final float boundsTop;
    public final float boundsRight;
    public final float boundsBottom;
    /**
     * Passed to addImageSticker together with the fragment's static density.
     */
    public final double scale;

    public StickerImageListener(CardEditorFragment host, float offsetX, float offsetY, ImageSticker2 sticker, float boundsLeft, float boundsTop, float boundsRight, float boundsBottom, double scale, int variant) {
        this.variant = variant;
        this.host = host;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.sticker = sticker;
        this.boundsLeft = boundsLeft;
        this.boundsTop = boundsTop;
        this.boundsRight = boundsRight;
        this.boundsBottom = boundsBottom;
        this.scale = scale;
    }

    /**
     * Sets the same fields as the other constructor; only the position of the sticker argument in
     * the parameter list differs.
     */
    public StickerImageListener(CardEditorFragment host, ImageSticker2 sticker, float offsetX, float offsetY, float boundsLeft, float boundsTop, float boundsRight, float boundsBottom, double scale, int variant) {
        this.variant = variant;
        this.host = host;
        this.sticker = sticker;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.boundsLeft = boundsLeft;
        this.boundsTop = boundsTop;
        this.boundsRight = boundsRight;
        this.boundsBottom = boundsBottom;
        this.scale = scale;
    }

    /**
     * Every variant returns false, so the failure stays unhandled here and Glide goes on with its
     * own failure handling.
     */
    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        switch (variant) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            default:
                return false;
        }
    }

    /**
     * Returns false in every branch, so Glide still delivers the drawable to its target after the
     * sticker has been added.
     */
    @Override
    public boolean onResourceReady(Object result, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Variants 0 and 3, and any unlisted value, remove the sticker with this id before adding
        // the new one. Variants 1 and 2 add it without removing anything first.
        // Variants 3 and 4 rebuild a picture of an undo or redo state (applyChangedData). A picture that arrives after
        // the state is applied is no new change: recorded, it would clear the redo list.
        boolean recording = host.isRecordingHistory;
        // The flag saved just above lets case 3 and the default branch restore it after the try
        // block, even when adding the sticker threw an exception.
        if (variant >= 3) {
            host.isRecordingHistory = false;
        }
        switch (variant) {
            case 0: {
                // The cast sits outside the try block, so a result that is not a Drawable throws
                // out of the callback instead of being printed.
                Drawable resource = (Drawable) result;
                CardEditorFragment fragment = this.host;
                ImageSticker2 data = this.sticker;
                try {
                    // Removes any sticker already held under this id before the new one is added
                    // under the same id.
                    fragment.imageStickerView.removeStickerById(data.getId());

                    ImageSticker imageSticker = new ImageSticker(
                            resource,
                            this.offsetX,
                            this.offsetY
                    );
                    // URL and opacity come from the stored sticker data, so the rebuilt sticker
                    // keeps the source image address and alpha.
                    imageSticker.setUrl(data.getImageStickerImage());
                    imageSticker.setAlpha(data.getOpacity());

                    // Placement uses the stored bounds, the fragment's static density and the
                    // stored scale; the trailing false is the same in every variant.
                    fragment.imageStickerView.addImageSticker(
                            imageSticker,
                            data.getId(),
                            this.boundsLeft,
                            this.boundsTop,
                            this.boundsRight,
                            this.boundsBottom,
                            CardEditorFragment.density,
                            this.scale,
                            false
                    );

                } catch (Throwable e) {
                    // Errors while building or adding the sticker are only printed, so the method
                    // still returns false and Glide treats the load as successful.
                    e.printStackTrace();
                }
                return false;
            }
            case 1: {
                Drawable resource = (Drawable) result;
                ImageSticker2 data = this.sticker;
                try {
                    ImageSticker imageSticker = new ImageSticker(
                            resource,
                            this.offsetX,
                            this.offsetY
                    );
                    imageSticker.setUrl(data.getImageStickerImage());
                    imageSticker.setAlpha(data.getOpacity());
                    this.host.imageStickerView.addImageSticker(
                            imageSticker,
                            data.getId(),
                            this.boundsLeft,
                            this.boundsTop,
                            this.boundsRight,
                            this.boundsBottom,
                            CardEditorFragment.density,
                            this.scale,
                            false
                    );

                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
            // Same steps as case 1.
            case 2: {
                Drawable resource = (Drawable) result;
                ImageSticker2 data = this.sticker;
                try {
                    ImageSticker imageSticker = new ImageSticker(
                            resource,
                            this.offsetX,
                            this.offsetY
                    );
                    imageSticker.setUrl(data.getImageStickerImage());
                    imageSticker.setAlpha(data.getOpacity());
                    this.host.imageStickerView.addImageSticker(
                            imageSticker,
                            data.getId(),
                            this.boundsLeft,
                            this.boundsTop,
                            this.boundsRight,
                            this.boundsBottom,
                            CardEditorFragment.density,
                            this.scale,
                            false
                    );

                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
            case 3: {
                Drawable resource = (Drawable) result;
                CardEditorFragment fragment = this.host;
                ImageSticker2 data = this.sticker;
                try {
                    fragment.imageStickerView.removeStickerById(data.getId());

                    ImageSticker imageSticker = new ImageSticker(
                            resource,
                            this.offsetX,
                            this.offsetY
                    );
                    imageSticker.setUrl(data.getImageStickerImage());
                    imageSticker.setAlpha(data.getOpacity());

                    fragment.imageStickerView.addImageSticker(
                            imageSticker,
                            data.getId(),
                            this.boundsLeft,
                            this.boundsTop,
                            this.boundsRight,
                            this.boundsBottom,
                            CardEditorFragment.density,
                            this.scale,
                            false
                    );

                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Puts the recording flag back to its value from before the switch, so later edits
                // are recorded again as they were.
                host.isRecordingHistory = recording;
                return false;
            }
            default: {
                Drawable resource = (Drawable) result;
                CardEditorFragment fragment = this.host;
                ImageSticker2 data = this.sticker;
                try {
                    fragment.imageStickerView.removeStickerById(data.getId());

                    ImageSticker imageSticker = new ImageSticker(
                            resource,
                            this.offsetX,
                            this.offsetY
                    );
                    imageSticker.setUrl(data.getImageStickerImage());
                    imageSticker.setAlpha(data.getOpacity());

                    fragment.imageStickerView.addImageSticker(
                            imageSticker,
                            data.getId(),
                            this.boundsLeft,
                            this.boundsTop,
                            this.boundsRight,
                            this.boundsBottom,
                            CardEditorFragment.density,
                            this.scale,
                            false
                    );

                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Variant 4 and any other unlisted value end here, so they restore the flag just
                // as case 3 does.
                host.isRecordingHistory = recording;
                return false;
            }
        }
    }
}
