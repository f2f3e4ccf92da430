/*
 * Handles the user's pick from a channel-add choice for HomeFragment. It either marks the
 * ChannelBatch for ownership transfer or drops requested channels already present in the server's
 * channel list. It then hands the batch to ChannelPostRepository, with the fragment as listener,
 * or shows an error. The fragment's dialog is dismissed after either outcome unless an exception
 * is thrown first.
 */
package unnamed;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class ChannelAddCallback extends AppUtils3 {
    public final HomeFragment fragment;
    public final ChannelBatch channelInfo;
    public final ChannelResponse channelListResponse;

    public ChannelAddCallback(HomeFragment fragment, ChannelBatch channelInfo, ChannelResponse channelListResponse) {
        this.fragment = fragment;
        this.channelInfo = channelInfo;
        this.channelListResponse = channelListResponse;
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Choice -1 keeps every requested channel and sets transfer ownership to 1. Any other value
     * drops each requested channel whose social id matches one in channelListResponse (ignoring
     * case), then sets it to 0. Example: requested ids A, b, C against listed ids B, D leave A and
     * C.
     */
    @Override
    public void onChoice(int i) {

        ChannelResponse channelListResponse = this.channelListResponse;
        HomeFragment homeFragment = this.fragment;
        Throwable th;

        try {
            // Nothing runs when the activity is gone or the fragment is detached, because later
            // steps read the fragment's resources and dialog.
            if (AppUtils2.isContextAlive(homeFragment.activity) && homeFragment.isAdded()) {
                ChannelBatch channelInfo = this.channelInfo;
                try {
                    if (i == -1) {
                        channelInfo.setIsTransferOwnership(1);
                    } else {
                        if (channelInfo.getUserChannels() != null && !channelInfo.getUserChannels().isEmpty() && channelListResponse.getData().getChannels() != null && !channelListResponse.getData().getChannels().isEmpty()) {
                            for (ChannelResponse.ChannelInfo channelInfo2 : (ArrayList<ChannelResponse.ChannelInfo>) channelListResponse.getData().getChannels()) {
                                if (channelInfo2 != null && channelInfo2.getChannelSocialId() != null && !channelInfo2.getChannelSocialId().isEmpty()) {
                                    for (int j = 0; j < channelInfo.getUserChannels().size(); j++) {
                                        ChannelsRequestModel channelsRequestModel = (ChannelsRequestModel) channelInfo.getUserChannels().get(j);
                                        if (channelsRequestModel != null && channelsRequestModel.getChannelSocialId() != null && !channelsRequestModel.getChannelSocialId().isEmpty() && channelInfo2.getChannelSocialId().equalsIgnoreCase(channelsRequestModel.getChannelSocialId())) {
                                            // The break stops the scan right after the removal, so
                                            // indexes shifted by remove are never read. Each
                                            // listed channel removes at most the first matching
                                            // request.
                                            channelInfo.getUserChannels().remove(j);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        channelInfo.setIsTransferOwnership(0);
                    }
                    // If pruning left no channels, or the batch had none, nothing is sent and an
                    // error message is shown instead.
                    if (ChannelPostRepository.getInstance() == null || channelInfo == null || channelInfo.getUserChannels() == null || channelInfo.getUserChannels().isEmpty()) {
                        homeFragment.showMessage(homeFragment.activity.getResources().getString(R.string.err_channel_add_failed), MessageType.ERROR);
                    } else {
                        // The listener is set before the add call so the repository reports its
                        // outcome to this fragment.
                        ChannelPostRepository.getInstance().setListener(homeFragment);
                        ChannelPostRepository.getInstance().addChannelsByType(homeFragment.activity, channelInfo);
                    }
                    homeFragment.dialog.dismiss();
                } catch (Throwable e) {
                    th = e;
                    th.printStackTrace();
                }
            }
        } catch (Throwable e) {
            th = e;
            th.printStackTrace();
        }
    }
}
