package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Background remover info row with a heading, a description and two images (MultiTypeAdapter
 * mode 3, view type 1). Each image has its own loading indicator: a shimmer when
 * BgRemoverConfig.enableAnimation is set, else a progress bar.
 */
public final class InfoItemOneViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter owner;
    public final TextView heading;
    public final TextView description;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ProgressBar progressBarOne;
    public final ProgressBar progressBarTwo;
    public final ShimmerFrameLayout shimmerOne;
    public final ShimmerFrameLayout shimmerTwo;

    public InfoItemOneViewHolder(MultiTypeAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.heading = view.findViewById(BgRemoverViewIds.tvHeading);
        this.description = view.findViewById(BgRemoverViewIds.tvDescription);
        this.imageOne = view.findViewById(BgRemoverViewIds.imageOne);
        this.imageTwo = view.findViewById(R.id.imageTwo);
        this.progressBarOne = view.findViewById(BgRemoverViewIds.progressBarOne);
        this.progressBarTwo = view.findViewById(R.id.progressBarTwo);
        this.shimmerOne = view.findViewById(BgRemoverViewIds.shimmerOne);
        this.shimmerTwo = view.findViewById(R.id.shimmerTwo);
    }

    /**
     * Loads path into imageView (imageOne or imageTwo) with the adapter's ImageLoader3, showing
     * that image's loading indicator until the load reports back.
     */
    public final void loadImage(ImageView imageView, String path) {
        if (imageView == null || path == null || path.isEmpty() || owner.holderSource == null) {
            return;
        }
        boolean first = imageView == imageOne;
        View shimmer = first ? shimmerOne : shimmerTwo;
        View progress = first ? progressBarOne : progressBarTwo;
        View indicator = BgRemoverConfig.getInstance().enableAnimation ? shimmer : progress;
        if (indicator != null) {
            indicator.setVisibility(View.VISIBLE);
        }
        ((ImageLoader3) owner.holderSource).loadInto(imageView, path, new ImageLoadListener2(indicator, 30), LoadPriority.IMMEDIATE);
    }
}
