/*
 * Applies one of three UI changes to a ShareImgActivityTab, chosen by mode: 0 hides the shimmer
 * container, 1 shows a new please-wait progress dialog, and any other value dismisses the current
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.ShareImgActivityTab;

public final class ShareProgressRunnable implements Runnable {
    public final ShareImgActivityTab activity;
    public final int mode;

    public ShareProgressRunnable(ShareImgActivityTab activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                View view = this.activity.shimmerContainer;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    break;
                }
                break;
            case 1:
                // Nothing is shown while the activity is not valid.
                if (ShareImgActivityTab.isActivityValid(this.activity)) {
                    Dialog progress = activity.progressTracker;
                    // A dialog that is still showing is hidden first, before its reference in
                    // progressTracker is replaced.
                    if (progress != null && progress.isShowing()) {
                        activity.hideProgressBar();
                    }
                    String progressMessage = activity.getResources().getString(R.string.please_wait);
                    if (progressMessage == null || progressMessage.isEmpty()) {
                        progressMessage = activity.getResources().getString(R.string.please_wait);
                    }
                    activity.progressTracker = new ProgressDialog2(activity, progressMessage);
                    activity.progressTracker.show();
                    // The flag is set only after show() returns.
                    activity.dialogShowing = true;
                    break;
                }
                break;
            default:
                if (ShareImgActivityTab.isActivityValid(this.activity)) {
                    if (activity.progressTracker != null && activity.progressTracker.isShowing()) {
                        activity.progressTracker.dismiss();
                    }
                }
                // The flag is cleared even when the activity is invalid and the dialog was left
                // undismissed.
                activity.dialogShowing = false;
                break;
        }
    }
}
