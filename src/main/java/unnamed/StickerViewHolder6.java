/*
 * Holds the views of one sticker cell: a shimmer placeholder, the thumbnail, a pro badge and a
 * card. It keeps its adapter so that adapter settings can shape the cell.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class StickerViewHolder6 extends RecyclerView.ViewHolder {
    public final CardStickerAdapter2 parent;
    public final ShimmerFrameLayout shimmerView;
    public final ImageView stickerThumb;
    public final ImageView proLabel;
    public final CardView tagItem;

    public StickerViewHolder6(CardStickerAdapter2 adapter, View itemView) {
        super(itemView);

        this.parent = adapter;
        // Each lookup returns null if the layout lacks that id, and only stickerThumb is
        // null-checked here.
        this.shimmerView = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_branding_view_sub_container);
        this.stickerThumb = (ImageView) itemView.findViewById(R.id.stickerThumb);
        this.proLabel = (ImageView) itemView.findViewById(R.id.proLabel);
        this.tagItem = (CardView) itemView.findViewById(R.id.tagItem);

        // Padding is removed only when the adapter's viewWidth is exactly 100. Other widths keep
        // the layout's padding.
        if (this.stickerThumb != null && adapter.viewWidth == 100) {
            this.stickerThumb.setPadding(0, 0, 0, 0);
        }
    }
}
