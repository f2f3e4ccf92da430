/*
 * Holds a card row's item view for a RecyclerView, with public slots for its card, three layouts
 * and two images that the constructor leaves null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder7 extends RecyclerView.ViewHolder {

    public CardView cardView;

    public RelativeLayout layoutFooter;

    public RelativeLayout layoutHeader;

    public RelativeLayout layoutRoot;

    public ImageView imgThumbnail;

    public ImageView imgAction;

    public CardViewHolder7(View view) {
        super(view);
    }
}
