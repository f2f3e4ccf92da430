/*
 * Fragment-bound result callback in which requestCode chooses the branch. Code 0 treats the owner
 * as a profile bottom sheet and either clears its image or reopens the image picker. Any other
 * code treats the owner as a channel list and, on RESULT_OK, asks the channel repository to delete
 * the selected channel, or reports to the repository's listener why no delete was sent.
 */
package unnamed;

import android.app.Activity;

public final class ResultCallback6 extends AppUtils3 {
    public final int requestCode;
    public final androidx.fragment.app.Fragment owner;

    @Override
    public final void onResult(int resultCode) {
        if (requestCode == 0) {
            // Request code 0 must be paired with a bottom-sheet owner of this type for this cast
            // to hold.
            InstagramProfileBottomSheet obj = (InstagramProfileBottomSheet) owner;
            try {
                // Stops when the activity is no longer alive or the fragment is detached, so no UI
                // work runs for a dead screen.
                if (!AppUtils2.isContextAlive(obj.activity) || !obj.isAdded()) {
                    return;
                }

                // RESULT_OK clears the stored URL and sets the delete flag before refreshing. Any
                // other result reopens the picker instead.
                if (resultCode == Activity.RESULT_OK) {
                    obj.imageUrl = null;
                    obj.deleteProfileImage = true;
                    obj.refreshProfileImage();
                } else {
                    obj.pickProfileImage();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // Nothing happens unless the repository singleton exists, the result is RESULT_OK and
            // the owner has a host fragment.
            if (ChannelPostRepository.getInstance() != null) {
                if (resultCode == Activity.RESULT_OK) {
                    SocialChannelListFragment obj = (SocialChannelListFragment) owner;
                    if (obj.getHostFragment() != null) {
                        // The host fragment is installed as the listener before the checks below,
                        // so their in-progress and failure callbacks reach it.
                        ChannelPostRepository.getInstance().setListener(obj.getHostFragment());
                        ChannelPostRepository repository = ChannelPostRepository.getInstance();
                        Activity activity = obj.activity;
                        SocialChannel channel = obj.selectedChannel;
                        // While a request is in progress, no new delete is sent and the callback
                        // hears which request is in progress. A channel with a null or empty id
                        // is reported as failure -99 with the delete error message.
                        if (!ChannelPostRepository.isProcessing) {
                            if (channel != null && channel.getChannelId() != null && !channel.getChannelId().isEmpty()) {
                                ChannelRequest request = new ChannelRequest();
                                request.setChannelId(channel.getChannelId());
                                // Returns right after sending the request, which skips the failure
                                // report below.
                                repository.deleteChannel(activity, request);
                                return;
                            }
                            ProgressView callback = repository.listener;
                            if (callback != null) {
                                callback.onRequestFailed(-99, repository.deleteChannelErrorMessage, null);
                            }
                        } else {
                            ProgressView callback = repository.listener;
                            if (callback != null) {
                                callback.onRequestInProgress(repository.currentAction);
                            }
                        }
                    }
                }
            }
        }
    }

    public ResultCallback6(androidx.fragment.app.Fragment obj, int requestCode) {
        super();
        this.requestCode = requestCode;
        owner = obj;
    }

    @Override
    public final void onCancel() {
        int kind = requestCode;
    }
}
