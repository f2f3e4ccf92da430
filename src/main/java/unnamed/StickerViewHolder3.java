/*
 * Holds the views of one sticker card row for the adapter: the thumbnail, the shimmer loading
 * container, the pro label and the tag card. Each view is looked up by ID once, when the holder is
 * created, so binding can reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class StickerViewHolder3 extends RecyclerView.ViewHolder {

    public final StickerCardAdapter adapter;
    public final ImageView thumbnail;
    public final ShimmerFrameLayout shimmerContainer;
    public final ImageView proLabel;
    public final CardView tagCard;

    public StickerViewHolder3(StickerCardAdapter stickerCardAdapter, View itemView) {
        super(itemView);
        this.adapter = stickerCardAdapter;
        thumbnail = itemView.findViewById(R.id.stickerThumb);
        this.shimmerContainer = this.itemView.findViewById(R.id.shimmer_branding_view_sub_container);
        proLabel = itemView.findViewById(R.id.proLabel);
        tagCard = itemView.findViewById(R.id.tagItem);
        // A row layout without the thumbnail view gives null here, so padding is cleared only when
        // the view exists.
        if (this.thumbnail != null) {
            this.thumbnail.setPadding(0, 0, 0, 0);
        }
    }
}
