package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of fixed options at the start of the shadow-effect list (card_shadow_effect_static_options):
 * the "none" card with its border and strip, and the add card. The adapter looks the views up.
 */
public final class StaticOptionsViewHolder extends RecyclerView.ViewHolder {
    public CardView cardPlus;
    public RelativeLayout borderLayout;
    public View viewStrip;
    public RelativeLayout defaultBorder;

    public StaticOptionsViewHolder(View itemView) {
        super(itemView);
    }
}
