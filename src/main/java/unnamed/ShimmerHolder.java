package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * A loading row that only shows a shimmer; the adapter that inflates it looks up shimmerLayout and
 * starts it when the row is bound.
 */
public final class ShimmerHolder extends RecyclerView.ViewHolder {
    public ShimmerFrameLayout shimmerLayout;

    public ShimmerHolder(View view) {
        super(view);
    }
}
