/*
 * Handles a click on a BgRemoverShareImgActivityTab's session-limit dialog. It clears the dialog
 * flag, dismisses the dialog if one exists and, while the activity is still alive, shows a
 * login-failed error message. Both kind branches run the same steps on the same activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.BgRemoverShareImgActivityTab;

public final class LoginErrorClickListener2 implements View.OnClickListener {
    public final BgRemoverShareImgActivityTab activity;
    public final int kind;

    public LoginErrorClickListener2(BgRemoverShareImgActivityTab bgRemoverShareImgActivityTab, int i) {
        this.kind = i;
        this.activity = bgRemoverShareImgActivityTab;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BgRemoverShareImgActivityTab tab = this.activity;
                // The flag is cleared before the dismiss, so the activity counts no dialog as
                // showing even when the dialog reference is null.
                tab.isDialogShowing = false;
                Dialog dialog = tab.sessionLimitDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The error appears only while the activity is alive; a click after it has
                // finished only dismisses the dialog.
                if (AppUtils2.isActivityAlive(tab)) {
                    tab.showMessage(tab.activity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    return;
                }
                return;
            default:
                BgRemoverShareImgActivityTab tab2 = this.activity;
                tab2.isDialogShowing = false;
                Dialog dialog2 = tab2.sessionLimitDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                if (AppUtils2.isActivityAlive(tab2)) {
                    tab2.showMessage(tab2.activity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    return;
                }
                return;
        }
    }
}
