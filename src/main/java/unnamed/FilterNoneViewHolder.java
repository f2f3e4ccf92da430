package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the "none" card of a filter strip: only its border and its label are bound.
 * The adapter assigns both fields after inflating the card.
 */
public final class FilterNoneViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout contentLayout;
    public TextView label;

    public FilterNoneViewHolder(View view) {
        super(view);
    }
}
