/*
 * Holds the item view for a RecyclerView grid cell plus five view fields, which the constructor
 * leaves null for other code to assign.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class GridItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public RelativeLayout contentLayout;
    public ImageView iconView;
    public ImageView thumbnailView;
    public RelativeLayout overlayLayout;
    public ImageView badgeView;

    public GridItemViewHolder(View view) {
        super(view);
    }
}
