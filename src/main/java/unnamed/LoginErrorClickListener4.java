/*
 * Handles a click on a login-failure prompt in the share activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.ToolsShareImgActivityTab;

public final class LoginErrorClickListener4 implements View.OnClickListener {
    public final int which;
    public final ToolsShareImgActivityTab activity;

    /**
     * which picks a branch in onClick; either value takes the same steps.
     */
    public LoginErrorClickListener4(ToolsShareImgActivityTab toolsShareImgActivityTab, int which) {
        this.which = which;
        this.activity = toolsShareImgActivityTab;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                ToolsShareImgActivityTab tab = this.activity;
                // Clears the pending-login flag first, so the activity stops treating a login as
                // under way.
                tab.isAwaitingLogin = false;
                Dialog dialog = tab.sessionLimitDialog;
                // The session-limit dialog may never have been shown, so it is null-checked before
                // dismiss.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The error is shown only while the activity is alive, so a click after it has
                // finished shows nothing.
                if (AppUtils2.isActivityAlive(tab)) {
                    tab.showMessage(tab.activity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    return;
                }
                return;
            default:
                ToolsShareImgActivityTab tab2 = this.activity;
                tab2.isAwaitingLogin = false;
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
