/*
 * Holds the views of one category item for a RecyclerView adapter: the name text, the image and a
 * shimmer container, each found once by id from the item view, plus a reference to the adapter
 * passed in.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView categoryName;
    public final ImageView categoryImage;
    public final ShimmerFrameLayout shimmerContainer;
    public final RecyclerView.Adapter adapter;

    public CategoryViewHolder(RecyclerView.Adapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.categoryImage = view.findViewById(R.id.categories_img);
        this.shimmerContainer = view.findViewById(R.id.shimmer_view_container);
        this.categoryName = view.findViewById(R.id.categories_name);
    }
}
