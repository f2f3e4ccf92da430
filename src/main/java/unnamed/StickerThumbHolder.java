/*
 * Caches the views of one sticker list cell: thumbnail, shimmer container, pro label and tag card.
 * Each is looked up once from itemView, so binding does not search the layout again. A view
 * missing from the layout leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class StickerThumbHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final StickerAdapter adapter;
    public final ImageView thumbnail;
    public final ShimmerFrameLayout shimmerContainer;
    public final ImageView proLabel;
    public final CardView tagCard;

    public StickerThumbHolder(StickerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.thumbnail = this.itemView.findViewById(R.id.stickerThumb);
        this.shimmerContainer = this.itemView.findViewById(R.id.shimmer_branding_view_sub_container);
        this.proLabel = this.itemView.findViewById(R.id.proLabel);
        this.tagCard = this.itemView.findViewById(R.id.tagItem);
    }
}
