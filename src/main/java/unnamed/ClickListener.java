package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tap on a list row; {@code kind} says which list:
 * <ul>
 * <li>1: a filter of the sticker filter list ({@link FilterAdapter}, payload: the filter name).
 * Tapping the filter already selected opens its settings; another filter is reported to the
 * adapter's item callback and becomes the selected one;</li>
 * <li>3: a text effect card ({@link SampleCardAdapter}, payload: the SavedProject), reported to
 * the adapter's callback.</li>
 * </ul>
 */
public final class ClickListener implements View.OnClickListener {
    public final Object adapter;
    public final RecyclerView.ViewHolder holder;
    public final Object payload;
    public final int kind;

    public ClickListener(Object adapter, RecyclerView.ViewHolder holder, Object payload, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        switch (kind) {
            case 1: {
                FilterAdapter filterAdapter = (FilterAdapter) adapter;
                String filterName = (String) payload;
                if (filterAdapter.selectedFilter != null && filterAdapter.selectedFilter.equals(filterName)) {
                    TextCallback launcher = filterAdapter.payload;
                    if (launcher != null) {
                        launcher.onText(filterName);
                    }
                } else {
                    FilterItemCallback callback = filterAdapter.itemCallback;
                    if (callback != null) {
                        callback.onItemClick(view, position);
                    }
                }
                filterAdapter.selectedFilter = filterName;
                filterAdapter.count = position;
                filterAdapter.notifyDataSetChanged();
                break;
            }
            case 3: {
                SampleCardAdapter sampleAdapter = (SampleCardAdapter) adapter;
                if (sampleAdapter.listener != null) {
                    sampleAdapter.listener.onItemClick(position, payload);
                }
                break;
            }
            default:
                break;
        }
    }
}
