/*
 * RecyclerView view holder that finds a tool image, a shimmer container and a progress bar in the
 * item layout. It also shows a shared placeholder drawable in a branding logo view when both
 * exist.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class CardToolViewHolder extends RecyclerView.ViewHolder {
    public final ImageView toolImage;
    public final ShimmerFrameLayout shimmerContainer;
    public final ProgressBar progressBar;

    public CardToolViewHolder(View itemView) {
        super(itemView);
        this.toolImage = (ImageView) itemView.findViewById(ViewIds.imgTools);
        this.shimmerContainer = (ShimmerFrameLayout) itemView.findViewById(ViewIds.shimmer_view_container);
        this.progressBar = (ProgressBar) itemView.findViewById(ViewIds.progressBar);
        ImageView imgBrandingLogo = (ImageView) this.itemView.findViewById(ViewIds.imgBrandingLogo);
        // findViewById may return null when the layout has no logo view. The drawable is set only
        // when ObFontConfigManager holds a placeholder; otherwise the layout's own image stays.
        if (imgBrandingLogo != null && ObFontConfigManager.getInstance().placeholderDrawable != null) {
            imgBrandingLogo.setImageDrawable(ObFontConfigManager.getInstance().placeholderDrawable);
        }
    }
}
