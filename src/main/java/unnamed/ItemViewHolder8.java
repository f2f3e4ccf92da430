/*
 * Holds one RecyclerView row's views: four image slots and a content layout, all left null by the
 * constructor until they are assigned elsewhere.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ItemViewHolder8 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ImageView checkImage;
    public ImageView secondaryImage;
    public ImageView deleteImage;
    public ImageView primaryImage;
    public RelativeLayout contentLayout;

    public ItemViewHolder8(View view) {
        super(view);
    }
}
