/*
 * Carries out one of three UI actions on the background-remover share activity, chosen by mode:
 * hide the shimmer placeholder, show a new progress dialog, or dismiss the current one. Modes 1
 * and 2 check that the activity is alive before they touch dialogs, and both keep the activity's
 * isDialogShowing flag in step.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.BgRemoverShareImgActivityTab;

public final class MemberActionRunnable implements Runnable {
    public final int mode;
    public final BgRemoverShareImgActivityTab activity;

    public MemberActionRunnable(BgRemoverShareImgActivityTab activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BgRemoverShareImgActivityTab activity = this.activity;
                // Mode 0 hides the view only if the activity has created it, and it makes no
                // liveness check.
                View view = activity.shimmerContainer;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                BgRemoverShareImgActivityTab activity2 = this.activity;
                // A dialog that is still showing is hidden first so that only one progress dialog
                // is on screen; a new ProgressDialog2 then replaces the field.
                if (BgRemoverShareImgActivityTab.isActivityAlive(activity2)) {
                    Dialog dialog = activity2.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activity2.hideProgressBar();
                    }
                    String string = activity2.getResources().getString(R.string.please_wait);
                    if (string == null || string.isEmpty()) {
                        string = activity2.getResources().getString(R.string.please_wait);
                    }
                    activity2.progressDialog = new ProgressDialog2(activity2, string);
                    activity2.progressDialog.show();
                    activity2.isDialogShowing = true;
                    return;
                }
                return;
            default:
                BgRemoverShareImgActivityTab activity3 = this.activity;
                if (BgRemoverShareImgActivityTab.isActivityAlive(activity3)) {
                    Dialog dialog2 = activity3.progressDialog;
                    if (dialog2 != null && dialog2.isShowing()) {
                        activity3.progressDialog.dismiss();
                    }
                }
                // This line runs even when the activity is not alive, so the flag always ends up
                // false.
                activity3.isDialogShowing = false;
                return;
        }
    }
}
