/*
 * Click handler that closes the main tab activity's session-limit dialog and shows a login-failed
 * error status. The type field selects a switch branch, but both branches run the same steps. If
 * the activity is no longer alive, nothing happens. Otherwise the dialog is dismissed if it
 * exists, and the error message is posted.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivityTab;

public final class LoginErrorClickListener3 implements View.OnClickListener {
    public final int type;
    public final BusinessCardMainActivityTab activity;

    public LoginErrorClickListener3(
            BusinessCardMainActivityTab businessCardMainActivityTab, int type) {
        this.type = type;
        this.activity = businessCardMainActivityTab;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 and every other value reach identical code, so the type passed in does not change
        // what a click does.
        switch (this.type) {
            case 0:
                BusinessCardMainActivityTab boardMainActivity = this.activity;
                // Stops before touching the dialog or the resources of a finished activity.
                if (!AppUtils2.isContextAlive(boardMainActivity)) {
                    return;
                }
                Dialog dialog = boardMainActivity.sessionLimitDialog;
                // The dialog may never have been created; null is skipped and the error message
                // still shows.
                if (dialog != null) {
                    dialog.dismiss();
                }
                boardMainActivity.showStatusMessage(
                        boardMainActivity.getResources().getString(R.string.err_login_failed),
                        MessageType.ERROR);
                return;
            default:
                BusinessCardMainActivityTab boardMainActivity2 = this.activity;
                if (!AppUtils2.isContextAlive(boardMainActivity2)) {
                    return;
                }
                Dialog dialog2 = boardMainActivity2.sessionLimitDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                boardMainActivity2.showStatusMessage(
                        boardMainActivity2.getResources().getString(R.string.err_login_failed),
                        MessageType.ERROR);
                return;
        }
    }
}
