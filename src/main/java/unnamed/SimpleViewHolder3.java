/*
 * Plain RecyclerView holder that only wraps the given view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder3 extends RecyclerView.ViewHolder {
    public SimpleViewHolder3(View view) {
        super(view);
    }
}
