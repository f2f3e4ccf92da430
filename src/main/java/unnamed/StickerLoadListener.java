/*
 * Glide RequestListener that turns a loaded Drawable into an ImageSticker and places it on the
 * CardEditorFragment's sticker view, using the offset, scale, maximum zoom and angle captured when
 * the request was built. Both branches of onResourceReady do the same work: bump the fragment's
 * sticker counter, write the new id into the matching backgroundInfo JSON entry, copy the URL and
 * opacity from the model, then choose between default placement and placement from the stored
 * matrix. Both callbacks return false, which leaves Glide to deliver the resource or the failure
 * to its target as usual.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Listener for image sticker loads; adds each loaded drawable as a sticker to the editor.
 */
public final class StickerLoadListener implements RequestListener {

    public final float offsetY;
    public final CardEditorFragment host;
    public final float offsetX;
    public final ImageSticker2 imgSticker;
    /**
     * The model's position in this list is used as the position in
     * backgroundInfo.getImageStickerJson() whose id gets updated.
     */
    public final ArrayList list;
    public final float scaleFactor;
    public final float sMaxZoom;
    public final double inAngle;
    /**
     * Selects the onResourceReady branch; 0 and every other value run the same steps.
     */
    public final int invocationCount;

    public StickerLoadListener(CardEditorFragment fragment, float xOffset, float yOffset, ArrayList listRef, ImageSticker2 imgStickerRef, float scale, float max, double angle, int count) {
        this.invocationCount = count;
        this.host = fragment;
        this.offsetX = xOffset;
        this.offsetY = yOffset;
        this.list = listRef;
        this.imgSticker = imgStickerRef;
        this.scaleFactor = scale;
        this.sMaxZoom = max;
        this.inAngle = angle;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        // Every value reaches the default case, so failures are never consumed here and Glide goes
        // on with its normal failure handling.
        switch(this.invocationCount) {
            default:
                return false;
        }
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch(this.invocationCount) {
            case 0:
                // The cast runs before the try, so a resource that is not a Drawable throws
                // ClassCastException out of this listener instead of being printed.
                Drawable drawable = (Drawable)resource;
                ImageSticker2 sticker = this.imgSticker;
                CardEditorFragment fragment = this.host;
                try {
                    ImageSticker drawableSticker = new ImageSticker(drawable, this.offsetX, this.offsetY);
                    // Incremented before use, so with a counter at 0 the first sticker gets id 1;
                    // the same number is written to the JSON entry and passed to the sticker view.
                    fragment.stickerCount++;
                    // If the model is not in list, indexOf gives -1 and get throws; the catch
                    // below prints it, no sticker is added, and stickerCount stays incremented.
                    fragment.backgroundInfo.getImageStickerJson().get(this.list.indexOf(sticker)).setId(fragment.stickerCount);
                    drawableSticker.setUrl(sticker.getImageStickerImage());
                    drawableSticker.setAlpha(sticker.getOpacity());
                    // Fresh install (flag 1): an all-zero stored matrix means default placement
                    // and any other matrix is applied. Otherwise a zero matrix still takes the
                    // matrix path when the model was re-edited. Example: not fresh, zero matrix,
                    // getReEdited false gives addStickerAtDefault.
                    if (AppStateStore.getInstance().getFreshAppInstall() == 1) {
                        if (CardEditorFragment.isZeroMatrix(sticker.getValues())) {
                            fragment.imageStickerView.addStickerAtDefault(drawableSticker, fragment.stickerCount, this.scaleFactor, this.sMaxZoom, fragment.canvasWidth, fragment.canvasHeight, CardEditorFragment.density, this.inAngle, false);
                        } else {
                            fragment.imageStickerView.addStickerWithMatrix(drawableSticker, fragment.stickerCount, this.scaleFactor, this.sMaxZoom, fragment.canvasWidth, fragment.canvasHeight, CardEditorFragment.density, this.inAngle, false);
                        }
                    } else if (CardEditorFragment.isZeroMatrix(sticker.getValues())) {
                        if (sticker.getReEdited()) {
                            fragment.imageStickerView.addStickerWithMatrix(drawableSticker, fragment.stickerCount, this.scaleFactor, this.sMaxZoom, fragment.canvasWidth, fragment.canvasHeight, CardEditorFragment.density, this.inAngle, false);
                        } else {
                            fragment.imageStickerView.addStickerAtDefault(drawableSticker, fragment.stickerCount, this.scaleFactor, this.sMaxZoom, fragment.canvasWidth, fragment.canvasHeight, CardEditorFragment.density, this.inAngle, false);
                        }
                    } else {
                        fragment.imageStickerView.addStickerWithMatrix(drawableSticker, fragment.stickerCount, this.scaleFactor, this.sMaxZoom, fragment.canvasWidth, fragment.canvasHeight, CardEditorFragment.density, this.inAngle, false);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // false lets Glide also hand the drawable to its target.
                return false;
            default:
                // Identical steps to case 0, taken for any invocationCount other than 0.
                Drawable loaded = (Drawable)resource;
                ImageSticker2 stickerItem = this.imgSticker;
                CardEditorFragment editor = this.host;
                try {
                    ImageSticker newSticker = new ImageSticker(loaded, this.offsetX, this.offsetY);
                    editor.stickerCount++;
                    editor.backgroundInfo.getImageStickerJson().get(this.list.indexOf(stickerItem)).setId(editor.stickerCount);
                    newSticker.setUrl(stickerItem.getImageStickerImage());
                    newSticker.setAlpha(stickerItem.getOpacity());
                    if (AppStateStore.getInstance().getFreshAppInstall() == 1) {
                        if (CardEditorFragment.isZeroMatrix(stickerItem.getValues())) {
                            editor.imageStickerView.addStickerAtDefault(newSticker, editor.stickerCount, this.scaleFactor, this.sMaxZoom, editor.canvasWidth, editor.canvasHeight, CardEditorFragment.density, this.inAngle, false);
                        } else {
                            editor.imageStickerView.addStickerWithMatrix(newSticker, editor.stickerCount, this.scaleFactor, this.sMaxZoom, editor.canvasWidth, editor.canvasHeight, CardEditorFragment.density, this.inAngle, false);
                        }
                    } else if (CardEditorFragment.isZeroMatrix(stickerItem.getValues())) {
                        if (stickerItem.getReEdited()) {
                            editor.imageStickerView.addStickerWithMatrix(newSticker, editor.stickerCount, this.scaleFactor, this.sMaxZoom, editor.canvasWidth, editor.canvasHeight, CardEditorFragment.density, this.inAngle, false);
                        } else {
                            editor.imageStickerView.addStickerAtDefault(newSticker, editor.stickerCount, this.scaleFactor, this.sMaxZoom, editor.canvasWidth, editor.canvasHeight, CardEditorFragment.density, this.inAngle, false);
                        }
                    } else {
                        editor.imageStickerView.addStickerWithMatrix(newSticker, editor.stickerCount, this.scaleFactor, this.sMaxZoom, editor.canvasWidth, editor.canvasHeight, CardEditorFragment.density, this.inAngle, false);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
        }
    }
}
