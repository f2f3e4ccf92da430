/*
 * Wraps a RecyclerView row view and has no fields of its own.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListViewHolder extends RecyclerView.ViewHolder {
	public ListViewHolder(View itemView) {
		super(itemView);
	}
}
