package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tap on a filter row of MixedItemAdapter type 9 (blend modes, image filters): the row's filter
 * becomes the selected one (kept in the adapter's host), the list is redrawn, and the screen's
 * callback (the adapter's selected, an ItemCallback or the text Blend tab's AdapterCallback) gets the
 * row position and filter name.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final MixedItemAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final String filterName;

    public ButtonClickListener(MixedItemAdapter adapter, RecyclerView.ViewHolder holder, String filterName) {
        this.adapter = adapter;
        this.holder = holder;
        this.filterName = filterName;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.host = filterName;
        adapter.notifyDataSetChanged();
        if (adapter.selected instanceof ItemCallback) {
            ((ItemCallback) adapter.selected).onItemClick(position, filterName);
        } else if (adapter.selected instanceof AdapterCallback) {
            ((AdapterCallback) adapter.selected).onItemClick(position, filterName);
        }
    }
}
