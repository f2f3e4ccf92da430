/*
 * Holds the views of one card item in a RecyclerView list; its fields start null and are assigned
 * by the code that builds the holder, not by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView previewImage;
    public RelativeLayout overlayLayout;
    public CardView cardView;
    public RelativeLayout contentLayout;

    public CardItemViewHolder(View itemView) {
        super(itemView);
    }
}
