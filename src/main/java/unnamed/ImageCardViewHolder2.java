/*
 * Plain RecyclerView holder over a card item view; its container, two card and image fields start
 * null and must be set by whoever creates it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageCardViewHolder2 extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public CardView cardOne;
    public CardView cardTwo;
    public ImageView imageView;

    public ImageCardViewHolder2(View view) {
        super(view);
    }
}
