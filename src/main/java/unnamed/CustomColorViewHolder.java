package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a colour list that opens the custom colour picker: the colour swatch card, its frame,
 * the default border and the selected tick. The adapter binds the views after inflating the row.
 */
public final class CustomColorViewHolder extends RecyclerView.ViewHolder {
    public CardView colorCard;
    public RelativeLayout layColor;
    public RelativeLayout layDefaultBorder;
    public ImageView imgSelectRight;

    public CustomColorViewHolder(View itemView) {
        super(itemView);
    }
}
