/*
 * RecyclerView holder that only passes its view to the superclass; its card, two layout and image
 * fields start null until assigned elsewhere.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder5 extends RecyclerView.ViewHolder {
    public CardView cardView;
    public RelativeLayout containerLayout;
    public RelativeLayout overlayLayout;
    public ImageView imageView;

    public ItemViewHolder5(View view) {
        super(view);
    }
}
