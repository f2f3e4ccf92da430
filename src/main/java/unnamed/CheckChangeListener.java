package unnamed;

import android.widget.CompoundButton;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

/**
 * Check box of a channel row (MixedItemAdapter): kind 0 = a page row (CheckBoxHolder, type 5),
 * kind 1 = an Instagram channel row (CheckBoxHolder2, type 6), kind 2 = a LinkedIn page row
 * (CheckBoxHolder, type 7) and a user's channel row (type 8). The row's channel gets the new
 * selection flag, and the adapter's listener is told when it is a {@link ChannelRowListener}.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MixedItemAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public CheckChangeListener(MixedItemAdapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        int position = holder.getBindingAdapterPosition();
        if (!(adapter.items instanceof List) || position < 0 || position >= ((List) adapter.items).size()) {
            return;
        }
        Object channel = ((List) adapter.items).get(position);
        switch (kind) {
            case 1:
                if (channel instanceof ChannelRequest2) {
                    ((ChannelRequest2) channel).setIsSelected(checked);
                }
                break;
            default:
                if (channel instanceof ChannelsRequestModel) {
                    ((ChannelsRequestModel) channel).setIsSelected(checked);
                } else if (channel instanceof SocialChannel) {
                    ((SocialChannel) channel).setIsSelected(checked);
                }
                break;
        }
        if (adapter.listener instanceof ChannelRowListener) {
            ((ChannelRowListener) adapter.listener).onChannelChecked(position, channel, checked);
        }
    }
}
