/*
 * A RecyclerView holder for an item with a container, thumbnail, title and progress bar. The
 * constructor only passes the item view up, so callers fill these fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImageProgressViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public RelativeLayout container;
    public ImageView thumbnail;
    public TextView title;
    public ProgressBar progressBar;

    public ImageProgressViewHolder(View itemView) {
        super(itemView);
    }
}
