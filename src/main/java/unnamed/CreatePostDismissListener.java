/*
 * Dialog button handler for the create-post screen, acting in one of two ways chosen by kind. Kind
 * 0 confirms removing a scheduled post through ChannelPostRepository. Any other kind handles the
 * confirm popup for removing failed items by resetting paging, refreshing the channel list and
 * logging an analytics event.
 */
package unnamed;

import android.content.DialogInterface;

import com.ui.social_share.activity.CreatePostActivityTab;

public final class CreatePostDismissListener implements DialogClickListener {
    public final int kind;
    public final CreatePostActivityTab tab;

    public CreatePostDismissListener(CreatePostActivityTab createPostActivityTab, int i) {
        this.kind = i;
        this.tab = createPostActivityTab;
    }

    @Override
    public final void onDialogClick(DialogInterface dialogInterface, int i, Integer num) {
        switch (this.kind) {
            case 0: {
                CreatePostActivityTab createPostActivityTab = this.tab;
                // Nothing is done once the activity is no longer alive, not even dismissing the
                // dialog.
                if (CreatePostActivityTab.isActivityAlive(createPostActivityTab)) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    // -1 is DialogInterface.BUTTON_POSITIVE. The tab is registered as listener
                    // before the removal starts, so the repository's result reaches it.
                    if (i == -1 && ChannelPostRepository.getInstance() != null) {
                        ChannelPostRepository.getInstance().setListener(createPostActivityTab);
                        ChannelPostRepository.getInstance().removeScheduledPost(createPostActivityTab, createPostActivityTab.currentChannelTarget);
                    }
                }
                return;
            }
            default:
                // Only the positive button resets pageIndex to 0 and refreshes. The event's source
                // value depends on whether the post is scheduled.
                if (i == -1) {
                    CreatePostActivityTab createPostActivityTab2 = this.tab;
                    createPostActivityTab2.pageIndex = 0;
                    createPostActivityTab2.refreshChannelItems(true, false);
                    String str = createPostActivityTab2.isScheduled ? "post_schedule_button_click" : "post_publish_button_click";
                    Analytics3.getSharedInstance().logEventWithParams("remove_failed_confirm_popup_yes_click", str, "create_post_screen", null);
                }
                // The dialog is dismissed whichever button was pressed.
                dialogInterface.dismiss();
                return;
        }
    }
}
