/*
 * Glide request listener that hides the holder's shimmer placeholder once the image resource is
 * ready; both kinds behave the same. Both callbacks return false, so Glide still hands the
 * resource or the error to the target itself.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ViewHidingListener implements RequestListener {
    public final int kind;
    public final CardViewHolder4 holder;

    public ViewHidingListener(CardViewHolder4 cardViewHolder, int i) {
        this.kind = i;
        this.holder = cardViewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException loadException, Object model, Target target, boolean isFirstResource) {
        switch (kind) {
            case 0: {
                // On failure the shimmer view is left as it is.
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (kind) {
            case 0: {
                Drawable drawable = (Drawable) resource;
                View view = this.holder.shimmerView;
                if (view != null) {
                    // GONE also frees the view's layout space, unlike INVISIBLE; a null shimmer
                    // view is skipped.
                    view.setVisibility(View.GONE);
                }
                return false;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                View view = this.holder.shimmerView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                return false;
            }
        }
    }
}
