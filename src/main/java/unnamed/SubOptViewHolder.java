/*
 * Holds one item's icon, container and indicator views for a RecyclerView adapter; the constructor
 * only passes the item view up, so every field starts null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class SubOptViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ImageView icon;
    public RelativeLayout container;
    public RelativeLayout selectedContainer;
    public ImageView arrowIcon;
    public ImageView checkIcon;

    public SubOptViewHolder(View itemView) {
        super(itemView);
    }
}
