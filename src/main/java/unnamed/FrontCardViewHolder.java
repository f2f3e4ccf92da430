/*
 * Holds one RecyclerView row's views for a card image: a shimmer container, the front card image
 * and the card host view, each looked up once by id in the constructor, plus the owning
 * CardImageAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ui.view.MyCardViewNew;

public final class FrontCardViewHolder extends RecyclerView.ViewHolder {
    public final CardImageAdapter adapter;
    public final ShimmerFrameLayout shimmerContainer;
    public final ImageView frontCardImage;
    public MyCardViewNew frontCard;

    public FrontCardViewHolder(final CardImageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.shimmerContainer =
                (ShimmerFrameLayout) view.findViewById(R.id.shimmer_branding_view_container);
        this.frontCardImage = (ImageView) view.findViewById(R.id.frontCard);
        this.frontCard = (com.ui.view.MyCardViewNew) view.findViewById(R.id.layoutFHostFront);
        this.frontCard = (com.ui.view.MyCardViewNew) view.findViewById(R.id.layoutFHostFront);
    }
}
