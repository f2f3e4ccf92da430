package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One colour swatch of the background colour list: the colour card, its selection border, its
 * default border and the check mark of the selected swatch. The adapter looks the views up after
 * inflating the row.
 */
public final class BackgroundColorViewHolder extends RecyclerView.ViewHolder {

    public CardView colorCard;
    public RelativeLayout layColor;
    public RelativeLayout layDefaultBorder;
    public ImageView imgSelectRight;

    public BackgroundColorViewHolder(View itemView) {
        super(itemView);
    }
}
