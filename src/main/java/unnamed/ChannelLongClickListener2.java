package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Long press on a row of MultiViewAdapter. kind 2: a channel row (ChannelViewHolder2) does what a
 * tap on it does (ItemClickListener kind 2): the adapter's listener, the channel list, handles the
 * channel's click. The press is consumed only when the row still has a position and a listener
 * took it.
 */
public final class ChannelLongClickListener2 implements View.OnLongClickListener {
    public final MultiViewAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public ChannelLongClickListener2(MultiViewAdapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 2:
                if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION
                        && adapter.listener != null) {
                    ((SocialChannelListFragment) adapter.listener).onChannelClick(holder.getBindingAdapterPosition());
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
