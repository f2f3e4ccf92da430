/*
 * RecyclerView holder for an image card; the constructor sets only itemView, and the card,
 * thumbnail, badge and container fields stay null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageCardViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public ImageView thumbnail;
    public RelativeLayout contentContainer;
    public ImageView badge;
    public RelativeLayout titleContainer;

    public ImageCardViewHolder(View itemView) {
        super(itemView);
    }
}
