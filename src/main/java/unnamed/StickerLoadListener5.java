/*
 * Glide request listener that runs once a drawable loads. It writes the image path stkImg, an
 * alpha of 100 and the drawable into the selected GridStickerDrawable, keeping its current width
 * and height, and then asks the StickerView to redraw that sticker. Both callbacks return false
 * for every mode, so Glide's normal handling of the result or the failure still runs.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import android.graphics.drawable.Drawable;

import com.ui.view.sticker.StickerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

public final class StickerLoadListener5 implements RequestListener {
    /**
     * Picks the switch branch in both callbacks; in onResourceReady, 0 has its own case and any
     * other value takes the default.
     */
    public final int mode;
    public final GridStickerDrawable selectedDrawable;
    public final String stkImg;
    public final StickerView stickerView;

    public StickerLoadListener5(GridStickerDrawable selectedDrawable, String stkImg, StickerView mStickerView, int i) {
        this.mode = i;
        this.selectedDrawable = selectedDrawable;
        this.stkImg = stkImg;
        this.stickerView = mStickerView;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean firstResource) {
        switch (this.mode) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object loaded, Object model, Target target, DataSource dataSource, boolean firstResource) {
        switch (this.mode) {
            case 0:
                // The cast assumes the request loads a Drawable; any other resource type throws
                // ClassCastException here, outside the try.
                Drawable resource = (Drawable) loaded;
                GridStickerDrawable selectedDrawable = this.selectedDrawable;
                try {
                    selectedDrawable.setUrl(this.stkImg);
                    selectedDrawable.setAlpha(100);
                    // Passing the sticker's own getWidth and getHeight keeps its on-canvas size
                    // while its image is replaced.
                    selectedDrawable.setDrawable(resource, selectedDrawable.getWidth(), selectedDrawable.getHeight());
                    this.stickerView.refreshSticker(selectedDrawable);
                    return false;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return false;
                }
            default:
                Drawable resource2 = (Drawable) loaded;
                GridStickerDrawable selectedDrawable2 = this.selectedDrawable;
                try {
                    selectedDrawable2.setUrl(this.stkImg);
                    selectedDrawable2.setAlpha(100);
                    selectedDrawable2.setDrawable(resource2, selectedDrawable2.getWidth(), selectedDrawable2.getHeight());
                    this.stickerView.refreshSticker(selectedDrawable2);
                    return false;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return false;
                }
        }
    }
}
