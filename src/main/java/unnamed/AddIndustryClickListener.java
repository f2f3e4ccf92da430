package unnamed;

import android.view.View;

/**
 * The trailing "add industry" row of the industry search list: the row's item goes to the list's
 * click listener, which offers to add the searched industry.
 */
public final class AddIndustryClickListener implements View.OnClickListener {
    public final IndustryListAdapter adapter;
    public final int position;
    public final int kind;

    public AddIndustryClickListener(IndustryListAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener == null || adapter.filteredItems == null) return;
        Object item = position >= 0 && position < adapter.filteredItems.size() ? adapter.filteredItems.get(position) : null;
        adapter.itemClickListener.onItemClick(position, item);
    }
}
