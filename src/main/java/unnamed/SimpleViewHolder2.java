/*
 * RecyclerView holder that keeps only the row view, with no extra fields.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder2 extends RecyclerView.ViewHolder {
    public SimpleViewHolder2(View view) {
        super(view);
    }
}
