/*
 * Long-press handler for one channel row that, when the adapter has an item callback and a holder
 * and the position is not -1, starts a drag of the pressed row through the AddPageDialogFragment
 * held by the adapter.
 */
package unnamed;

import android.view.View;

/**
 * Long Click Listener for each item
 */
public final class ChannelLongClickListener implements View.OnLongClickListener {
    public final ChannelCollection adapter;
    public final int position;
    public final SavedProject selectedChannel;
    public final PageViewHolder clickedItem;

    public ChannelLongClickListener(ChannelCollection adapter, int position, PageViewHolder clickedItem, SavedProject selectedChannel) {
        this.adapter = adapter;
        this.position = position;
        this.clickedItem = clickedItem;
        this.selectedChannel = selectedChannel;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.itemCallback != null && position != -1 && adapter.holder != null) {
            AddPageDialogFragment dialog = (AddPageDialogFragment) adapter.holder.value;
            dialog.itemTouchHelper.startDrag(clickedItem);

            // A non-negative position also records the selected channel and scrolls the dialog to
            // it; any other negative position resets currentPosition to 0.
            if (position >= 0) {
                dialog.currentPage = selectedChannel;
                dialog.scrollToPage(position);
            } else {
                dialog.currentPosition = 0;
            }
        }

        // Returning false leaves the long click unconsumed.
        return false;
    }
}
