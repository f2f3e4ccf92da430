/*
 * Click handler for rows of a MultiViewAdapter that forwards to the adapter's listener, cast to
 * SocialChannelListFragment, with type choosing the action. Every case first checks that the
 * listener is set and that the holder still has an adapter position, since RecyclerView reports -1
 * for an unbound row. Types 0 and 1 also require a live context, an attached fragment and more
 * than 500 ms since the last accepted click, then select the tapped channel; type 0 then opens a
 * profile dialog or checks the Facebook token, and type 1 reconnects. Type 2 calls onChannelClick
 * and any other type onAddChannelClick.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final MultiViewAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener(MultiViewAdapter multiViewAdapter, RecyclerView.ViewHolder viewHolder, int i) {
        this.type = i;
        this.adapter = multiViewAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                if (((SocialChannelListFragment) this.adapter.listener) != null) {
                    ChannelViewHolder2 channelViewHolder2 = (ChannelViewHolder2) this.holder;
                    // The position is checked for -1 here and read again below, because the holder
                    // may already be unbound when the click arrives.
                    if (channelViewHolder2.getBindingAdapterPosition() != -1) {
                        SocialChannelListFragment socialChannelListFragment = (SocialChannelListFragment) this.adapter.listener;
                        int bindingAdapterPosition = channelViewHolder2.getBindingAdapterPosition();
                        // The 500 ms window debounces repeated taps: a second click 300 ms after
                        // the first returns here and leaves lastClickTime unchanged, so only
                        // accepted clicks restart the window.
                        if (!AppUtils2.isContextAlive(socialChannelListFragment.context) || !socialChannelListFragment.isAdded() || SystemClock.elapsedRealtime() - socialChannelListFragment.lastClickTime <= 500) {
                            return;
                        }
                        socialChannelListFragment.lastClickTime = SystemClock.elapsedRealtime();
                        socialChannelListFragment.selectChannel(bindingAdapterPosition);
                        // selectChannel must have left a valid index and a channel; otherwise the
                        // click ends after selection.
                        if (socialChannelListFragment.selectedIndex > -1 && socialChannelListFragment.selectedChannel != null) {
                            // The profile dialog opens only when a host fragment exists and the
                            // channel type equals "8" ignoring case; any other type, or a missing
                            // or empty one, goes to the Facebook branch.
                            if (socialChannelListFragment.getHostFragment() == null || socialChannelListFragment.selectedChannel.getChannelType() == null || socialChannelListFragment.selectedChannel.getChannelType().isEmpty() || !socialChannelListFragment.selectedChannel.getChannelType().equalsIgnoreCase(String.valueOf(8))) {
                                // A null helper, a null token or an expired token each end the
                                // click here.
                                if (ResourceLoader2.facebookLoginHelper != null) {
                                    ResourceLoader2.facebookLoginHelper.getClass();
                                    if (FacebookLoginHelper.getValidAccessToken() != null) {
                                        ResourceLoader2.facebookLoginHelper.getClass();
                                        if (!FacebookLoginHelper.getValidAccessToken().isExpired()) {
                                            ResourceLoader2.facebookLoginHelper.getClass();
                                            FacebookLoginHelper.getValidAccessToken().getToken();
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            socialChannelListFragment.getHostFragment().showInstaProfileDialog(socialChannelListFragment.selectedChannel, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Type 1 repeats the guards and debounce of type 0, then selects and reconnects the
            // channel without checking that selection succeeded.
            case 1:
                if (((SocialChannelListFragment) this.adapter.listener) != null) {
                    ChannelViewHolder2 channelViewHolder22 = (ChannelViewHolder2) this.holder;
                    if (channelViewHolder22.getBindingAdapterPosition() != -1) {
                        SocialChannelListFragment socialChannelListFragment2 = (SocialChannelListFragment) this.adapter.listener;
                        int bindingAdapterPosition2 = channelViewHolder22.getBindingAdapterPosition();
                        if (AppUtils2.isContextAlive(socialChannelListFragment2.context) && socialChannelListFragment2.isAdded() && SystemClock.elapsedRealtime() - socialChannelListFragment2.lastClickTime > 500) {
                            socialChannelListFragment2.lastClickTime = SystemClock.elapsedRealtime();
                            socialChannelListFragment2.selectChannel(bindingAdapterPosition2);
                            socialChannelListFragment2.reconnectSelectedChannel();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Type 2 skips the context, attachment and debounce checks and passes the position
            // straight to onChannelClick.
            case 2:
                if (((SocialChannelListFragment) this.adapter.listener) != null) {
                    ChannelViewHolder2 channelViewHolder23 = (ChannelViewHolder2) this.holder;
                    if (channelViewHolder23.getBindingAdapterPosition() != -1) {
                        ((SocialChannelListFragment) this.adapter.listener).onChannelClick(channelViewHolder23.getBindingAdapterPosition());
                        return;
                    }
                    return;
                }
                return;
            default:
                MultiViewAdapter multiViewAdapter = this.adapter;
                // The default case casts the holder to ItemViewHolder6 and needs only a listener
                // and a valid position.
                if (((SocialChannelListFragment) multiViewAdapter.listener) != null && ((ItemViewHolder6) this.holder).getBindingAdapterPosition() != -1) {
                    ((SocialChannelListFragment) multiViewAdapter.listener).onAddChannelClick();
                    return;
                }
                return;
        }
    }
}
