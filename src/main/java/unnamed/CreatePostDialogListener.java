package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.ui.social_share.activity.CreatePostActivity;

/**
 * Buttons of the "discard this post?" dialog of the create-post screen (kind 0). The positive
 * button discards the post and leaves the screen (telling the caller to reload its channels when
 * they were changed); any other button keeps the user on the screen.
 */
public final class CreatePostDialogListener implements DialogClickListener {
    public final CreatePostActivity activity;
    public final int kind;

    public CreatePostDialogListener(CreatePostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer fromAlertDialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (which != DialogInterface.BUTTON_POSITIVE || !AppUtils2.isActivityAlive(activity)) {
            return;
        }
        if (activity.channelsChanged) {
            Intent intent = new Intent();
            intent.putExtra("is_refresh_channel_list", true);
            activity.setResult(-1, intent);
        }
        activity.finish();
    }
}
