/*
 * Holds the views of one sticker cell for a RecyclerView adapter. It looks them up once at
 * construction and hides a pro label if the inflated layout has one.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class StickerViewHolder4 extends RecyclerView.ViewHolder {
    public final StickerAdapter adapter;
    public final ImageView thumbView;
    public final ShimmerFrameLayout shimmerView;
    public final CardView tagView;

    public StickerViewHolder4(StickerAdapter stickerAdapter, View view) {
        super(view);
        this.adapter = stickerAdapter;
        this.thumbView = (ImageView) view.findViewById(R.id.stickerThumb);
        this.shimmerView = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_branding_view_sub_container);
        this.tagView = (CardView) view.findViewById(R.id.tagItem);
        // The pro label is optional in the layout: it is looked up locally, hidden when present
        // and not kept as a field.
        ImageView imageView = (ImageView) view.findViewById(R.id.proLabel);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }
}
