/*
 * Bare RecyclerView view holder that wraps an item view and adds no state.
 */
package unnamed;

import android.view.View;

public final class ColorViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ColorViewHolder2(View view) {
        super(view);
    }
}
