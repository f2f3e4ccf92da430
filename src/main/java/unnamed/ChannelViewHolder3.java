/*
 * A RecyclerView view holder that only wraps the given item view, with no fields or binding logic.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelViewHolder3 extends RecyclerView.ViewHolder {

    public ChannelViewHolder3(View view) {
        super(view);
    }
}
