package unnamed;

import android.view.View;

/**
 * Long press on a linked-channel row of a ChannelListAdapter (kind 1: the channel list, kind 2:
 * the success list). A channel row acts on a tap only, so the long press is taken here and does
 * nothing more, rather than reaching the row's parent.
 */
public final class LongClickAction implements View.OnLongClickListener {
    public final ChannelListAdapter owner;
    public final int kind;

    public LongClickAction(ChannelListAdapter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // Consumed only while the list is attached to its screen.
        return owner.contextHolder != null;
    }
}
