package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder5 extends RecyclerView.ViewHolder {
    public CardView toggleButton;
    public RelativeLayout bottomContainer;
    public RelativeLayout topContainer;

    /**
     * The constructor leaves the three view fields null; they must be assigned before use.
     */
    public CardViewHolder5(final View itemView) {
        super(itemView);
    }
}
