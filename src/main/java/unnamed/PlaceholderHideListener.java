/*
 * A Glide request listener that hides a list item's loading view once its image resource is ready.
 * The two constructors differ only in argument order, which selects the view holder type the
 * listener casts to. Both callbacks return false, so Glide's normal handling still runs.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PlaceholderHideListener implements RequestListener {

    // 0: holder is an ItemViewHolder8, 1: holder is a PostImageViewHolder
    public final int variant;

    public final RecyclerView.ViewHolder holder;
    public final PostImage postImage;

    /**
     * Passing the holder first selects variant 1, so the holder must be a PostImageViewHolder, or
     * onResourceReady throws ClassCastException.
     */
    public PlaceholderHideListener(RecyclerView.ViewHolder holder, PostImage postImage) {
        this.variant = 1;
        this.holder = holder;
        this.postImage = postImage;
    }

    /**
     * Passing the PostImage first selects variant 0, which requires an ItemViewHolder8.
     */
    public PlaceholderHideListener(PostImage postImage, RecyclerView.ViewHolder holder) {
        this.variant = 0;
        this.postImage = postImage;
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException loadException, Object obj, Target target, boolean z) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        RecyclerView.ViewHolder holder = this.holder;
        PostImage postImage = this.postImage;
        switch (this.variant) {
            case 0:
                Drawable drawable = (Drawable) obj;
                Objects.toString(postImage);
                View loadingView = ((ItemViewHolder8) holder).loadingView;
                if (loadingView != null) {
                    // 8 is View.GONE, so the loading view also gives up its layout space; a holder
                    // with no loading view is skipped.
                    loadingView.setVisibility(8);
                }
                return false;
            default:
                Drawable drawable2 = (Drawable) obj;
                View loadingView2 = ((PostImageViewHolder) holder).loadingView;
                if (loadingView2 != null) {
                    loadingView2.setVisibility(8);
                }
                Objects.toString(postImage);
                return false;
        }
    }
}
