/*
 * Runnable that does one of three follow-up actions on a CreatePostActivity, picked by kind: 0
 * reports a successful social post result, 1 dismisses the progress dialog, and any other kind
 * dismisses the link helper dialog.
 */
package unnamed;

import android.app.Dialog;

import com.ui.social_share.activity.CreatePostActivity;

public final class CreatePostTask implements Runnable {
    public final int kind;
    public final CreatePostActivity activity;

    public CreatePostTask(final CreatePostActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final CreatePostActivity postActivity = this.activity;
                final String logTag = CreatePostActivity.LOG_TAG;
                postActivity.onSocialPostResult(true);
                break;
            }
            case 1: {
                // Dismissal happens only while the activity is alive and the dialog exists and is
                // showing, so a run after the activity is gone does nothing.
                if (CreatePostActivity.isAlive(this.activity)) {
                    final Dialog progressDialog = this.activity.progressDialog;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        this.activity.progressDialog.dismiss();
                    }
                    break;
                }
                break;
            }
            default: {
                // Same guard as above, applied to the link helper dialog.
                if (CreatePostActivity.isAlive(this.activity)) {
                    final Dialog linkHelper = this.activity.linkHelper;
                    if (linkHelper != null && linkHelper.isShowing()) {
                        this.activity.linkHelper.dismiss();
                    }
                    break;
                }
                break;
            }
        }
    }
}
