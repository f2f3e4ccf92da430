/*
 * Holds view references for one RecyclerView row; the constructor only passes the item view up, so
 * all five fields stay null until they are assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView previewView;
    public LinearLayout containerLayout;
    public ImageView thumbnailView;
    public RelativeLayout overlayLayout;

    public ItemViewHolder(View view) {
        super(view);
    }
}
