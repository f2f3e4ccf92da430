/*
 * Holds one RecyclerView row's card, thumbnail and badge images, and container and overlay
 * layouts; the constructor leaves every field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

public final class ThumbnailViewHolder2
extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public CardView card;
    public ImageView thumbnail;
    public ImageView badge;
    public RelativeLayout container;
    public RelativeLayout overlay;

    public ThumbnailViewHolder2(View itemView) {
        super(itemView);
    }
}
