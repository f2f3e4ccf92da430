/*
 * Caches the views of one sticker card: thumbnail, shimmer placeholder, pro label and tag card,
 * each looked up by id once per holder, plus the owning adapter. The thumbnail's padding is zeroed
 * at creation.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView stickerThumb;
    public final StickerCardAdapter adapter;
    public final ShimmerFrameLayout shimmerContainer;
    public final ImageView proLabel;
    public final CardView tagItem;

    public StickerViewHolder(StickerCardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.stickerThumb = (ImageView) itemView.findViewById(R.id.stickerThumb);
        this.shimmerContainer = itemView.findViewById(R.id.shimmer_branding_view_sub_container);
        this.proLabel = (ImageView) itemView.findViewById(R.id.proLabel);
        this.tagItem = (CardView) itemView.findViewById(R.id.tagItem);
        ImageView thumb = this.stickerThumb;
        // Guarded because findViewById returns null when the inflated layout lacks this id.
        if (thumb != null) {
            thumb.setPadding(0, 0, 0, 0);
        }
    }
}
