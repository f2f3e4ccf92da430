package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the "load more" row (view_refresh_item) at the end of paged lists; its adapter sets
 * the click on itemView.
 */
public class RefreshViewHolder extends RecyclerView.ViewHolder {
    public RefreshViewHolder(View itemView) {
        super(itemView);
    }
}
