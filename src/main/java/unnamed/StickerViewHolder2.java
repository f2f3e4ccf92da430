/*
 * Holds one list item's sticker thumbnail, pro badge, tag card and shimmer container, found once
 * by id when the holder is built, together with the adapter passed in.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class StickerViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final StickerCardAdapter adapter;

    public final ImageView stickerThumb;

    public final ImageView proBadge;

    public final CardView tagCard;

    public final ShimmerFrameLayout brandingShimmer;

    public StickerViewHolder2(StickerCardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter    = adapter;
        // findViewById returns null for ids absent from the item layout, so any of these fields
        // may be null.
        this.stickerThumb    = itemView.findViewById(R.id.stickerThumb);
        this.brandingShimmer    = itemView.findViewById(
            R.id.shimmer_branding_view_sub_container
        );
        this.proBadge    = itemView.findViewById(R.id.proLabel);
        this.tagCard     = itemView.findViewById(R.id.tagItem);
    }
}
