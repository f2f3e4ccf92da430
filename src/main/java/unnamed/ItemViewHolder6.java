/*
 * Plain RecyclerView holder that only wraps the given item view.
 */
package unnamed;

import android.view.View;

public final class ItemViewHolder6 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ItemViewHolder6(View view) {
        super(view);
    }
}
