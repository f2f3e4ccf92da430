/*
 * Caches the views of one card row for a RecyclerView, plus a reference to the owning
 * AspectRatioAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ui.view.MyCardView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
     public final ShimmerFrameLayout shimmerContainer;
     public final MyCardView frontCardLayout;
     public final ImageView frontImage;
     public final ImageView proLabelImage;
     public final AspectRatioAdapter adapter;

    public CardViewHolder(AspectRatioAdapter aspectRatioAdapter,View view) {
        super(view);
        this.adapter=aspectRatioAdapter;
        // Each lookup runs once per holder, so binding can reuse the views. findViewById returns
        // null for any id that is absent from the inflated layout.
        this.shimmerContainer = view.findViewById(R.id.shimmer_branding_view_container);
        this.frontImage = (ImageView) view.findViewById(R.id.frontCard);
        this.proLabelImage =  view.findViewById(R.id.proLabel);
        this.frontCardLayout =view.findViewById(R.id.layoutFHostFront);
    }
}
