package unnamed;

import android.view.View;

/**
 * Click listener of one page tile in the page strip (ChannelCollection): a tap reports the tile's
 * position and page to the adapter's itemCallback, in normal and in selection mode alike.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    public final ChannelSlot slot;

    public ClickListenerWrapper(ChannelSlot slot) {
        this.slot = slot;
    }

    @Override
    public void onClick(View view) {
        ItemCallback callback = slot.owner.itemCallback;
        if (callback != null) {
            callback.onItemClick(slot.index, slot.data);
        }
    }
}
