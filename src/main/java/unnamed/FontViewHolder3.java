package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the text-theme font list (card_font_item): the font name drawn in its own typeface.
 * MultiViewAdapter looks the label up and assigns it after construction.
 */
public final class FontViewHolder3 extends RecyclerView.ViewHolder {
    public TextView fontNameView;

    public FontViewHolder3(View itemView) {
        super(itemView);
    }
}
