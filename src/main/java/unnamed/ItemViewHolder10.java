/*
 * RecyclerView holder that only wraps the given item view, keeping no child references.
 */
package unnamed;

import android.view.View;

public final class ItemViewHolder10 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ItemViewHolder10(View view) {
        super(view);
    }
}
