/*
 * Holds the views of one card row for a RecyclerView adapter. The constructor only passes the row
 * view to the superclass, so the four public view fields stay null until other code assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardItemHolder2 extends RecyclerView.ViewHolder {
    public CardView cardView;
    public RelativeLayout contentLayout;
    public RelativeLayout badgeLayout;
    public ImageView imageView;

    public CardItemHolder2(View view) {
        super(view);
    }
}
