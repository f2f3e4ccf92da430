/*
 * A dialog click callback for CreatePostActivity whose behaviour is chosen by mode. Mode 0
 * dismisses the dialog and, on the positive button, removes a scheduled post through
 * ChannelPostRepository. Every other mode, on the positive button, resets the retry count, removes
 * the channel items again and logs an analytics event, then always dismisses.
 */
package unnamed;

import android.content.DialogInterface;

import com.ui.social_share.activity.CreatePostActivity;

public final class RemovePostDialogListener implements DialogClickListener {

    public final CreatePostActivity activity;
    public final int mode;

    public RemovePostDialogListener(CreatePostActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(DialogInterface dialogInterface, int i, Integer integer) {
        switch (this.mode) {
            case 0: {
                CreatePostActivity activity = this.activity;
                // In mode 0 nothing happens, not even the dismiss, when the activity is no longer
                // alive.
                if (AppUtils2.isActivityAlive(activity)) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    // A button value of -1 is DialogInterface.BUTTON_POSITIVE; any other button
                    // only dismisses.
                    if (i == -1 && ChannelPostRepository.getInstance() != null) {
                        // The activity becomes the repository's listener before the removal call,
                        // which receives the activity and its draftHelper.
                        ChannelPostRepository.getInstance().setListener(activity);
                        ChannelPostRepository.getInstance().removeScheduledPost(activity, activity.draftHelper);
                    }
                }
            }
            break;
            default: {
                if (i == -1) {
                    CreatePostActivity activity = this.activity;
                    // The retry counter restarts at zero before the channel items are removed
                    // again.
                    activity.retryCount = 0;
                    activity.removeChannelItems(true, false);
                    // The second label tells scheduled posts apart from published ones, using the
                    // activity's isScheduled flag.
                    TypedHolder.getSharedInstance().logEventWithParams("remove_failed_confirm_popup_yes_click",
                            activity.isScheduled ? "post_schedule_button_click" : "post_publish_button_click",
                            "create_post_screen", null);
                }
                // This mode dismisses after any button, and unlike mode 0 it needs a non-null
                // dialogInterface.
                dialogInterface.dismiss();
            }
        }
    }
}
