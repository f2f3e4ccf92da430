package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder5 extends RecyclerView.ViewHolder {
    /** The "+" card of the texture options cell. */
    public CardView cardPlus;
    /** The transparent (no texture) cell's border. */
    public RelativeLayout transBorderlayout;
    /** The default cell's border. */
    public RelativeLayout layDefaultBorder;

    /**
     * The constructor leaves the three view fields null; they must be assigned before use.
     */
    public CardViewHolder5(final View itemView) {
        super(itemView);
    }
}
