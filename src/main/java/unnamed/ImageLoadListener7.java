package unnamed;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener of image loads whose result needs no handling beyond the default (the image goes
 * into its view or target): a failure is logged. Built with a template card holder (kinds 0 and
 * 1), it also hides the card's loading shimmer once the image has loaded or failed. Every method
 * returns false so Glide goes on with its default handling.
 */
public final class ImageLoadListener7 implements RequestListener<Object> {
    private static final String TAG = "ImageLoadListener";

    public final int kind;
    public final CardViewHolder4 holder;

    public ImageLoadListener7(int kind) {
        this.kind = kind;
        this.holder = null;
    }

    public ImageLoadListener7(CardViewHolder4 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        Log.w(TAG, "load failed (" + kind + "): " + model + (e != null ? " " + e.getMessage() : ""));
        hideShimmer();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        hideShimmer();
        return false;
    }

    private void hideShimmer() {
        if (holder != null && holder.shimmerView != null) {
            holder.shimmerView.setVisibility(View.GONE);
        }
    }
}
