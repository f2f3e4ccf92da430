/*
 * Holds one list item whose content is a nested RecyclerView; the recyclerView field is assigned
 * after construction.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NestedRecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public NestedRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
