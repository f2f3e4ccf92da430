/*
 * Holds the brand image and the shimmer loading container of one recycler item, both found once by
 * id from the item view, together with the MultiTypeAdapter passed in.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

public final class BrandViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final ImageView brandImage;
    public final RelativeLayout shimmerContainer;

    public BrandViewHolder(MultiTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.shimmerContainer = (RelativeLayout) view.findViewById(R.id.shimmerLoadingContainer);
        this.brandImage = (ImageView) view.findViewById(R.id.img_brand);
    }
}
