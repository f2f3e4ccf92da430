package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener of post images. For a post-calendar card it hides the card's loading shimmer when
 * the image arrives or fails. For an image of a post being edited it records the image's size on
 * the {@link PostImage} when that size is still unknown (remote images, which can't be measured
 * beforehand). It never consumes the event, so Glide still shows the image.
 */
public final class PostImageLoadListener implements RequestListener<Drawable> {

    public final PostCardViewHolder card;
    public final PostImage image;
    public final RecyclerView.ViewHolder holder;
    /** Which picture of the card: 0 or 1 the main one, 2 to 5 the corner tiles (LT, RT, LB, RB). */
    public final int kind;

    public PostImageLoadListener(PostCardViewHolder card, int kind) {
        this.card = card;
        this.kind = kind;
        this.image = null;
        this.holder = null;
    }

    public PostImageLoadListener(PostImage image, RecyclerView.ViewHolder holder) {
        this.card = null;
        this.image = image;
        this.holder = holder;
        this.kind = 0;
    }

    public PostImageLoadListener(RecyclerView.ViewHolder holder, PostImage image) {
        this(image, holder);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        hideShimmer();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        hideShimmer();
        if (image != null && resource != null) {
            boolean unknown = image.width == null || image.width <= 0 || image.height == null || image.height <= 0;
            int w = resource.getIntrinsicWidth();
            int h = resource.getIntrinsicHeight();
            if (unknown && w > 0 && h > 0) {
                image.width = w;
                image.height = h;
            }
        }
        return false;
    }

    private void hideShimmer() {
        if (card == null) {
            return;
        }
        View shimmer;
        switch (kind) {
            case 2:
                shimmer = card.leftTopShimmer;
                break;
            case 3:
                shimmer = card.rightTopShimmer;
                break;
            case 4:
                shimmer = card.leftBottomShimmer;
                break;
            case 5:
                shimmer = card.rightBottomShimmer;
                break;
            default:
                shimmer = card.shimmerFrame;
                break;
        }
        if (shimmer != null) {
            shimmer.setVisibility(View.GONE);
        }
    }
}
