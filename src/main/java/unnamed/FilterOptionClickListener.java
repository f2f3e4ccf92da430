package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tap on a row of the background filter list (a filter, its selected badge, or the "none"
 * row): marks the row selected and hands the filter (null for "none") to the list's callback.
 */
public final class FilterOptionClickListener implements View.OnClickListener {
    public final FilterListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final CustomFilterManager.CustomFilterInfo option;
    public final boolean isNone;

    public FilterOptionClickListener(FilterListAdapter adapter, RecyclerView.ViewHolder holder,
                                     CustomFilterManager.CustomFilterInfo option, boolean isNone) {
        this.adapter = adapter;
        this.holder = holder;
        this.option = option;
        this.isNone = isNone;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == -1) {
            return;
        }
        Integer id = isNone || option == null ? Integer.valueOf(-1) : option.getId();
        adapter.setSelectedId(id == null ? Integer.valueOf(-1) : id);
        if (adapter.callback != null) {
            adapter.callback.onOptionSelected(position, isNone ? null : option);
        }
    }
}
