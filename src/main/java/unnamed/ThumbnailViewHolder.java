/*
 * RecyclerView holder with slots for a container, thumbnail, badge, title and progress bar. The
 * constructor leaves all five null for other code to assign.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout containerLayout;
    public ImageView thumbnailImage;
    public ImageView badgeImage;
    public TextView titleText;
    public ProgressBar progressBar;

    public ThumbnailViewHolder(View itemView) {
        super(itemView);
    }
}
