/*
 * Uses the same helper for both Glide RequestListener callbacks, so the overlay is removed
 * whichever way the request ends.
 */
package unnamed;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides a canvas-ratio row's loading overlay once its thumbnail has loaded or failed; Glide still
 * draws the image (or its error drawable) itself.
 */
public final class RatioImageRequestListener implements RequestListener {
    public final AspectRatioAdapter adapter;
    public final ItemViewHolder holder;
    public final int resizeType;
    public final Object item;

    public RatioImageRequestListener(AspectRatioAdapter adapter, ItemViewHolder holder, int resizeType, Object item) {
        this.adapter = adapter;
        this.holder = holder;
        this.resizeType = resizeType;
        this.item = item;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        hideOverlay();
        // Returning false lets Glide go on to hand the failure to the target, which shows any
        // error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        hideOverlay();
        // Returning false lets Glide set the loaded resource on the target as usual.
        return false;
    }

    private void hideOverlay() {
        // The holder's overlay may be absent, so the null check keeps the callback from throwing.
        if (holder.overlayLayout != null) {
            holder.overlayLayout.setVisibility(View.GONE);
        }
    }
}
