/*
 * Runnable that performs one of three UI steps on a BgRemoverShareImgActivity, chosen by the
 * action code fixed at construction. 0 hides the shimmer loading container, 1 shows a new
 * please-wait ProgressDialog2, and any other value dismisses the progress dialog if it is showing.
 * Every action except 0 first checks BgRemoverShareImgActivity.isAlive; action 0 only skips a null
 * container.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.BgRemoverShareImgActivity;

public final class ProgressDialogRunnable implements Runnable {
    public final int action;
    public final BgRemoverShareImgActivity activity;


    public ProgressDialogRunnable(BgRemoverShareImgActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                View view = this.activity.shimmerLoadingContainer;
                if(view != null) {
                    view.setVisibility(View.GONE);
                }
                return;
            case 1:
                BgRemoverShareImgActivity host = this.activity;
                if (BgRemoverShareImgActivity.isAlive(host)) {
                    Dialog dialog = host.progressDialog;
                    if(dialog != null && dialog.isShowing()) {
                        // A dialog that is still showing is hidden first, so the new one does not
                        // cover it while its reference is overwritten.
                        host.hideProgressBar();
                    }

                    String message = host.getResources().getString(R.string.please_wait);
                    if(message == null || message.isEmpty()) {
                        message = host.getResources().getString(R.string.please_wait);
                    }

                    // Stored on the activity, so a later run with any other action code can
                    // dismiss it.
                    host.progressDialog = new ProgressDialog2(host, message);
                    host.progressDialog.show();
                }
                return;
            default:
                BgRemoverShareImgActivity target = this.activity;
                if (BgRemoverShareImgActivity.isAlive(target)) {
                    Dialog current = target.progressDialog;
                    if(current != null && current.isShowing()) {
                        target.progressDialog.dismiss();
                    }
                }

                return;
        }
    }
}
