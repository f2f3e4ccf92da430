package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tap on an industry. In the industry search list the industry goes to the list's click
 * listener. In a template list (industry preferences) the industry is selected or unselected,
 * its row redrawn, and the change reported to the list's listener.
 */
public final class IndustryItemClickListener implements View.OnClickListener {
    public final Object adapter;
    public final RecyclerView.ViewHolder holder;
    public final FeedItem item;
    public final int position;

    public IndustryItemClickListener(IndustryListAdapter adapter, RecyclerView.ViewHolder holder, FeedItem item, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = -1;
    }

    public IndustryItemClickListener(TemplateListAdapter adapter, FeedItem item, int position) {
        this.adapter = adapter;
        this.holder = null;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (item == null) return;
        if (adapter instanceof IndustryListAdapter) {
            IndustryListAdapter list = (IndustryListAdapter) adapter;
            int at = holder != null ? holder.getBindingAdapterPosition() : -1;
            if (list.itemClickListener != null && at != RecyclerView.NO_POSITION) {
                list.itemClickListener.onItemClick(at, item);
            }
        } else if (adapter instanceof TemplateListAdapter) {
            TemplateListAdapter list = (TemplateListAdapter) adapter;
            boolean selected = !item.isSelected();
            // One industry is kept: the one ticked before is unticked.
            if (selected && list.selectedPosition >= 0 && list.selectedPosition != position && list.selectedPosition < list.items.size()
                    && list.items.get(list.selectedPosition) instanceof FeedItem) {
                ((FeedItem) list.items.get(list.selectedPosition)).setSelected(false);
                list.notifyItemChanged(list.selectedPosition);
            }
            item.setSelected(selected);
            list.notifyItemChanged(position);
            if (selected) {
                list.selectedPosition = position;
            }
            if (list.itemCheckListener instanceof ListenerCallbacks) {
                ((ListenerCallbacks) list.itemCheckListener).onItemChanged(position, item, selected, view);
            } else if (selected && list.itemCheckListener instanceof ItemCallback) {
                // The screen's listener keeps the picked industry (post_calendar_industry).
                ((ItemCallback) list.itemCheckListener).onItemClick(position, item);
            }
        }
    }
}
