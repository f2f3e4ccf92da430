/*
 * Bare RecyclerView holder that only wraps the given item view and adds nothing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
    public BackgroundViewHolder(View view) {
        super(view);
    }
}
