package unnamed;

import android.app.Dialog;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.ShareImgActivityTab;

/**
 * Click handler for the session-limit dialog's buttons. It clears dialogShowing, dismisses
 * sessionLimitDialog if one exists and, while the activity is still valid, shows the login-failed
 * error snackbar.
 */
public final class LoginFailedClickListener implements View.OnClickListener {
    public final int action;
    public final ShareImgActivityTab tab;

    public LoginFailedClickListener(ShareImgActivityTab shareImgActivityTab, int i) {
        this.action = i;
        this.tab = shareImgActivityTab;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 and default run the same steps, so every action value gives the same result.
        switch (this.action) {
            case 0:
                ShareImgActivityTab shareImgActivityTab = this.tab;
                shareImgActivityTab.dialogShowing = false;
                Dialog dialog = shareImgActivityTab.sessionLimitDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The snackbar is skipped when the activity is no longer valid, but the dialog is
                // still dismissed and the flag still cleared.
                if (ShareImgActivityTab.isActivityValid(shareImgActivityTab)) {
                    shareImgActivityTab.showSnackbar(shareImgActivityTab.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    return;
                }
                return;
            default:
                ShareImgActivityTab shareImgActivityTab2 = this.tab;
                shareImgActivityTab2.dialogShowing = false;
                Dialog dialog2 = shareImgActivityTab2.sessionLimitDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                if (ShareImgActivityTab.isActivityValid(shareImgActivityTab2)) {
                    shareImgActivityTab2.showSnackbar(shareImgActivityTab2.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    return;
                }
                return;
        }
    }
}
