package unnamed;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The "+" cell at the end of a texture list (CardAdapter mode 1, type 4, layout
 * card_texture_plus_right_side); the adapter sets cardViewPlus from the layout.
 */
public final class TexturePlusRightHolder extends RecyclerView.ViewHolder {
    public CardView cardViewPlus;

    public TexturePlusRightHolder(View itemView) {
        super(itemView);
    }
}
