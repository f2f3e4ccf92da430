package unnamed;

import android.view.View;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The "+" card at the end of the texture list, which opens the picker for one's own texture.
 * The adapter binds the card after creating the holder.
 */
public class TexturePlusViewHolder extends RecyclerView.ViewHolder {
    public CardView cardPlus;

    public TexturePlusViewHolder(View itemView) {
        super(itemView);
    }
}
