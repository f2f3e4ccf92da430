/*
 * RecyclerView view holder that only wraps the given item view, with no extra fields or binding.
 */
package unnamed;

import android.view.View;

public final class SimpleViewHolder4 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public SimpleViewHolder4(View view) {
        super(view);
    }
}
