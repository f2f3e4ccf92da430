package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener of CardImageAdapter's image loads. Kinds 0 and 1 serve the full preview card
 * (FrontCardViewHolder): the loading shimmer goes when the load ends, and for kind 1, whose image
 * is loaded into a detached target, the image is put into the card's view here. Kinds 2 (story
 * row, ImageHolder) and 3 (post row, PostImageHolder) hide the row's loading container once the
 * load ends. Glide goes on with its default handling (false is returned).
 */
public final class CardImageListener implements RequestListener<Object> {
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public CardImageListener(RecyclerView.ViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        loadEnded();
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        if (kind == 1) {
            FrontCardViewHolder cardHolder = (FrontCardViewHolder) holder;
            if (cardHolder.frontCardImage != null) {
                if (resource instanceof Drawable) {
                    cardHolder.frontCardImage.setImageDrawable((Drawable) resource);
                } else if (resource instanceof Bitmap) {
                    cardHolder.frontCardImage.setImageBitmap((Bitmap) resource);
                }
            }
        }
        loadEnded();
        return false;
    }

    private void loadEnded() {
        switch (kind) {
            case 0:
            case 1: {
                View shimmer = ((FrontCardViewHolder) holder).shimmerContainer;
                if (shimmer != null) {
                    shimmer.setVisibility(View.GONE);
                }
                return;
            }
            case 2: {
                View container = ((ImageHolder) holder).container;
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                View container = ((PostImageHolder) holder).container;
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
            }
        }
    }
}
