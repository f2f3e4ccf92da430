/*
 * RecyclerView holder that only wraps the given item view.
 */
package unnamed;

import android.view.View;

public final class BasicViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public BasicViewHolder(View itemView) {
        super(itemView);
    }
}
