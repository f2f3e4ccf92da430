package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Footer row of a card list that reloads the next page when tapped.
 */
public final class RefreshViewHolder3 extends RecyclerView.ViewHolder {
    public RefreshViewHolder3(View itemView) {
        super(itemView);
    }
}
