/*
 * Holds a card row's views for a RecyclerView adapter; the constructor only passes the item view
 * up, so every field starts null.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

// custom view holder
public final class CardViewHolder9 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public CardView cardView;
    public View divider;
    public RelativeLayout contentLayout;
    public RelativeLayout footerLayout;

    public CardViewHolder9(View itemView) {
        super(itemView);
    }
}
