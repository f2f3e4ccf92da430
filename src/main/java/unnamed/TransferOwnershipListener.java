package unnamed;

import android.app.Dialog;

import com.bg.socialcardmaker.R;
import com.ui.social_share.activity.CreatePostActivity;

import java.util.ArrayList;

/**
 * The post composer's answer to the "transfer ownership" dialog shown when channels being added
 * already belong to another account (the composer twin of {@link ChannelAddCallback}). A choice of
 * -1 asks for the transfer and sends every channel; any other choice first drops the channels the
 * server listed (its reply, kept as JSON) and sends the rest. With nothing left an error shows.
 */
public final class TransferOwnershipListener extends AppUtils3 {
    public final CreatePostActivity activity;
    public final ChannelBatch channelInfo;
    public final String channelListJson;

    public TransferOwnershipListener(CreatePostActivity activity, ChannelBatch channelInfo, String channelListJson) {
        this.activity = activity;
        this.channelInfo = channelInfo;
        this.channelListJson = channelListJson;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onChoice(int choice) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        try {
            if (choice == -1) {
                channelInfo.setIsTransferOwnership(1);
            } else {
                ChannelResponse reply = TypedHolder.getMainInstance().getPlainGson().fromJson(channelListJson, ChannelResponse.class);
                ArrayList listed = reply != null && reply.getData() != null ? reply.getData().getChannels() : null;
                ArrayList users = channelInfo.getUserChannels();
                if (listed != null && users != null) {
                    for (Object item : listed) {
                        ChannelResponse.ChannelInfo taken = (ChannelResponse.ChannelInfo) item;
                        if (taken == null || taken.getChannelSocialId() == null || taken.getChannelSocialId().isEmpty()) {
                            continue;
                        }
                        // One user channel at most per listed channel, as in ChannelAddCallback.
                        for (int i = 0; i < users.size(); i++) {
                            ChannelsRequestModel model = (ChannelsRequestModel) users.get(i);
                            if (model != null && taken.getChannelSocialId().equalsIgnoreCase(model.getChannelSocialId())) {
                                users.remove(i);
                                break;
                            }
                        }
                    }
                }
                channelInfo.setIsTransferOwnership(0);
            }
            if (ChannelPostRepository.getInstance() == null || channelInfo.getUserChannels() == null || channelInfo.getUserChannels().isEmpty()) {
                activity.showMessage(activity.getResources().getString(R.string.err_channel_add_failed), MessageType.ERROR);
            } else {
                ChannelPostRepository.getInstance().setListener(activity);
                ChannelPostRepository.getInstance().addChannelsByType(activity, channelInfo);
            }
            if (activity.mediaSelector != null && activity.mediaSelector.target instanceof Dialog) {
                ((Dialog) activity.mediaSelector.target).dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
