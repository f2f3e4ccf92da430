/*
 * RecyclerView row holder with public slots for a top and bottom layout and check, icon and badge
 * images; the constructor sets none of them, so callers assign them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LinkOptionViewHolder extends RecyclerView.ViewHolder {
    public LinkOptionViewHolder(View view) {
        super(view);
    }

    public RelativeLayout topLayout;
    public RelativeLayout bottomLayout;
    public ImageView checkView;
    public ImageView iconView;
    public ImageView badgeView;
}
