/*
 * A RecyclerView holder for a grid image cell. Its check icon, overlay, content, badge and image
 * views are public fields that the constructor leaves unset.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ImageGridViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ImageView checkIcon;
    public RelativeLayout overlayLayout;
    public RelativeLayout contentLayout;
    public ImageView badgeImage;
    public ImageView imageView;

    public ImageGridViewHolder(View itemView) {
        super(itemView);
    }
}
