/*
 * Runs one of two actions on a ViewPostActivity, chosen by mode. Mode 0 reports a scan result of
 * true through onScanResult. Any other value dismisses the activity's progress dialog, but only if
 * the activity is still alive and the dialog is showing.
 */
package unnamed;

import android.app.Dialog;

import com.ui.social_share.activity.ViewPostActivity;

final public class PostActivityRunnable implements Runnable {

    public final int mode;
    public final ViewPostActivity activity;

    public PostActivityRunnable(ViewPostActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode){

            case 0:
                String tag = ViewPostActivity.TAG;
                activity.onScanResult(true);
                return;

            default:
                ViewPostActivity activity = this.activity;
                if(!ViewPostActivity.isAlive(activity)) return;

                Dialog progressDialog = activity.progressTask;
                if (progressDialog != null && progressDialog.isShowing()) {
                    activity.progressTask.dismiss();
                }
        }
    }
}
