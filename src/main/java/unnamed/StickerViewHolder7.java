/*
 * Holds the views of one template grid cell, each looked up once in the constructor so binding
 * code can reuse them. Several fields point at the same view objects, so a change made through one
 * is seen through the others. premiumOverlay and errorView are separate lookups by app resource
 * id. When the cell has a branding logo view and AppConfig holds a logo drawable, the constructor
 * sets that logo once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class StickerViewHolder7 extends RecyclerView.ViewHolder {
    public final ShimmerFrameLayout shimmerView;
    public final TemplateGridAdapter adapter;
    public final ImageView thumbView;
    public final ImageView previewView;
    public final ImageView freeTagView;
    public final ProgressBar progressBar;
    public final ImageView proTagView;
    public final CardView cardView;
    /** The template grid's names for the same cell: owner = adapter, imageView = thumbView,
     * placeholderView = previewView, badge = proTagView, freeOverlay = freeTagView,
     * imageContainer = cardView; premiumOverlay and errorView are looked up. */
    public final TemplateGridAdapter owner;
    public final ImageView imageView;
    /**
     * Another name for the thumbView object, shared with imageView as well.
     */
    public final ImageView thumbImage;
    public final ImageView placeholderView;
    public final View badge;
    public final View freeOverlay;
    public final View premiumOverlay;
    public final View errorView;
    public final View imageContainer;

    /**
     * findViewById returns null when the inflated layout lacks an id, so any of these fields may
     * be null and code using them must check first.
     */
    public StickerViewHolder7(TemplateGridAdapter templateGridAdapter, View view) {
        super(view);
        this.adapter = templateGridAdapter;
        this.shimmerView = (ShimmerFrameLayout) view.findViewById(ViewIds.shimmer_view_container);
        this.progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);
        this.thumbView = (ImageView) view.findViewById(ViewIds.stickerThumb);
        this.previewView = (ImageView) view.findViewById(ViewIds.stickerPreview);
        this.proTagView = (ImageView) view.findViewById(ViewIds.ic_pro_tag);
        this.cardView = (CardView) view.findViewById(ViewIds.mainCardView);
        this.freeTagView = (ImageView) view.findViewById(ViewIds.freeTag);
        this.owner = templateGridAdapter;
        this.imageView = this.thumbView;
        this.thumbImage = this.thumbView;
        this.placeholderView = this.previewView;
        this.badge = this.proTagView;
        this.freeOverlay = this.freeTagView;
        this.imageContainer = this.cardView;
        this.premiumOverlay = view.findViewById(com.bg.socialcardmaker.R.id.proLabel);
        this.errorView = view.findViewById(com.bg.socialcardmaker.R.id.errorView);
        ImageView imageView = (ImageView) view.findViewById(ViewIds.imgBrandingLogo);
        // The logo is set only when both the view and the configured drawable exist; otherwise the
        // view keeps whatever the layout gave it.
        if (imageView != null && AppConfig.getInstance().brandingLogo != null) {
            imageView.setImageDrawable(AppConfig.getInstance().brandingLogo);
        }
    }
}
