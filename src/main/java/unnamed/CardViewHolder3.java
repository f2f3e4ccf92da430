package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * Holder of one sticker tile of the catalog sticker grid: the thumbnail inside its card (sized to
 * the column), the loading shimmer shown until the thumbnail arrives, and the pro label.
 */
public final class CardViewHolder3 extends RecyclerView.ViewHolder {
    public final CardStickerAdapter owner;
    public final ImageView imageView;
    public final View imageContainer;
    /** Shown while the thumbnail loads. */
    public final View overlay;
    /** The same shimmer, hidden once the thumbnail is ready. */
    public final View loadingView;
    /** The pro label on paid stickers. */
    public final ImageView selectedIcon;

    public CardViewHolder3(CardStickerAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.imageView = itemView.findViewById(R.id.stickerThumb);
        this.imageContainer = itemView.findViewById(R.id.tagItem);
        this.loadingView = itemView.findViewById(R.id.shimmer_branding_view_sub_container);
        this.overlay = this.loadingView;
        this.selectedIcon = itemView.findViewById(R.id.proLabel);
        if (this.imageView != null) {
            this.imageView.setPadding(0, 0, 0, 0);
        }
    }
}
