/*
 * Holds the child views of one template card item so the adapter can bind them. Each view is
 * looked up once, by resource id, when the holder is built. The owning TemplateListAdapter is kept
 * with it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ui.view.MaxHeightLinearLayout;
import com.ui.view.MyCardView;

public final class CardViewHolder4 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView frontCardView;
    public final ImageView proLabelView;
    public final TextView totalPagesLabel;
    public final MyCardView frontCardLayout;
    public final ShimmerFrameLayout shimmerView;
    public final MaxHeightLinearLayout clickView;
    public final TemplateListAdapter adapter;

    /**
     * Each cast assumes the inflated item layout has these ids with these view types. A view of
     * another type throws ClassCastException, and an id missing from the layout leaves that field
     * null for the holder's lifetime.
     */
    public CardViewHolder4(TemplateListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.frontCardView = (ImageView) itemView.findViewById(R.id.frontCard);
        this.proLabelView = (ImageView) itemView.findViewById(R.id.proLabel);
        this.clickView = (MaxHeightLinearLayout) itemView.findViewById(R.id.clickView);
        this.frontCardLayout = (MyCardView) itemView.findViewById(R.id.layoutFHostFront);
        this.totalPagesLabel = (TextView) itemView.findViewById(R.id.totalNoOfPageLabel);
        this.shimmerView = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_branding_view_container);
    }
}
