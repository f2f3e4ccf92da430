/*
 * Runnable whose type selects a progress action on ShareImgActivity: type 0 hides the loading
 * overlay, type 1 replaces any showing progress dialog with a new please-wait dialog, and any
 * other type dismisses a showing dialog. Type 1 and the default case do nothing once the activity
 * is no longer alive, while type 0 checks only that the overlay exists.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.ShareImgActivity;

public final class ShareProgressTask implements Runnable {
    public final int type;
    public final ShareImgActivity activity;

    public ShareProgressTask(ShareImgActivity shareImgActivity, int i) {
        this.type = i;
        this.activity = shareImgActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                View view = this.activity.loadingOverlay;
                if (view != null) {
                    // 8 is View.GONE, so the overlay also stops taking layout space.
                    view.setVisibility(8);
                    return;
                }
                return;
            case 1:
                ShareImgActivity shareImgActivity = this.activity;
                if (ShareImgActivity.isActivityAlive(shareImgActivity)) {
                    Dialog dialog = shareImgActivity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        // A dialog already showing is hidden first so two dialogs do not stack;
                        // the new one is then stored in progressDialog, where the default case
                        // finds it to dismiss.
                        shareImgActivity.hideProgressBar();
                    }
                    String string = shareImgActivity.getResources().getString(R.string.please_wait);
                    if (string == null || string.isEmpty()) {
                        string = shareImgActivity.getResources().getString(R.string.please_wait);
                    }
                    ProgressDialog2 progressDialog2 = new ProgressDialog2(shareImgActivity, string);
                    shareImgActivity.progressDialog = progressDialog2;
                    progressDialog2.show();
                    return;
                }
                return;
            default:
                ShareImgActivity shareImgActivity2 = this.activity;
                if (ShareImgActivity.isActivityAlive(shareImgActivity2)) {
                    Dialog dialog2 = shareImgActivity2.progressDialog;
                    if (dialog2 != null && dialog2.isShowing()) {
                        shareImgActivity2.progressDialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
