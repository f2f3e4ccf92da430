package unnamed;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.activity.ToolsShareImgActivity;
import com.ui.activity.ToolsShareImgActivityTab;

/**
 * Reacts to a switch or check box; {@code kind} says which one:
 * <ul>
 * <li>0: the canvas resize "apply to all pages" switch;</li>
 * <li>1: the Instagram guide's "don't ask again" box;</li>
 * <li>2: the eraser's object-wise switch;</li>
 * <li>3, 4: "select all" of the AI hashtag result (phone, tablet).</li>
 * </ul>
 * Built with an adapter, row and channel, it marks the channel of a channel list row selected or
 * not (kind 0: a channel to schedule to, kind 1: an Instagram account).
 */
public final class ChannelCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final RecyclerView.ViewHolder holder;
    public final Object channel;
    public final int kind;
    private final boolean channelRow;

    public ChannelCheckListener(Object target, int kind) {
        this.target = target;
        this.holder = null;
        this.channel = null;
        this.kind = kind;
        this.channelRow = false;
    }

    public ChannelCheckListener(MixedItemAdapter adapter, RecyclerView.ViewHolder holder, Object channel, int kind) {
        this.target = adapter;
        this.holder = holder;
        this.channel = channel;
        this.kind = kind;
        this.channelRow = true;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (channelRow) {
            if (channel instanceof ChannelsRequestModel) {
                ((ChannelsRequestModel) channel).setIsSelected(isChecked);
            } else if (channel instanceof ChannelRequest2) {
                ((ChannelRequest2) channel).setIsSelected(isChecked);
            }
            return;
        }
        switch (kind) {
            case 0: {
                CanvasResizeFragment2 fragment = (CanvasResizeFragment2) target;
                if (fragment.host != null) {
                    fragment.host.applyChangesOnAllPages = isChecked;
                }
                break;
            }
            case 1:
                ((InstagramPersonalGuideFragment) target).doNotAskAgain = isChecked;
                break;
            case 2:
                ((EraserBrushFragment) target).objectWiseEraser = isChecked;
                break;
            case 3: {
                ToolsShareImgActivity activity = (ToolsShareImgActivity) target;
                if (activity.hashTagAdapter != null) {
                    activity.hashTagAdapter.setAllSelected(isChecked);
                }
                break;
            }
            case 4: {
                ToolsShareImgActivityTab activity = (ToolsShareImgActivityTab) target;
                if (activity.hashTagAdapter != null) {
                    activity.hashTagAdapter.setAllSelected(isChecked);
                }
                break;
            }
            default:
                break;
        }
    }
}
