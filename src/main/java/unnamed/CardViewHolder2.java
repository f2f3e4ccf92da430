/*
 * RecyclerView view holder with a cardView field that the constructor leaves unset, for callers to
 * assign.
 */
package unnamed;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder2 extends RecyclerView.ViewHolder {
    public CardView cardView;

    public CardViewHolder2(View view) {
        super(view);
    }
}
