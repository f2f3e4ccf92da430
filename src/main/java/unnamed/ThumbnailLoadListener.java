package unnamed;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides a card's loading view once its thumbnail has loaded or failed (kind 27: the text effect
 * cards). Returns false, so the image still goes to its view as usual.
 */
public final class ThumbnailLoadListener implements RequestListener<Object> {
    public final CardViewHolder8 holder;
    public final int kind;

    public ThumbnailLoadListener(CardViewHolder8 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        hideProgress();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        hideProgress();
        return false;
    }

    private void hideProgress() {
        View progressView = holder.progressView;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
