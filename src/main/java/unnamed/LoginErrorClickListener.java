/*
 * Click handler that ends a failed login attempt on a BusinessCardMainActivity. It dismisses the
 * activity's progress dialog if one exists and shows the login-failed text as an error status
 * message. The action value selects a switch case, but case 0 and every other value run the same
 * steps.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;

public final class LoginErrorClickListener implements View.OnClickListener {
    public final BusinessCardMainActivity activity;
    public final int action;

    public LoginErrorClickListener(BusinessCardMainActivity businessCardMainActivity, int i) {
        this.action = i;
        this.activity = businessCardMainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                BusinessCardMainActivity mainActivity = this.activity;
                // Nothing happens once the activity is no longer alive, so a late click cannot
                // reach a finished screen's dialog.
                if (AppUtils2.isContextAlive(mainActivity)) {
                    Dialog dialog = mainActivity.progressDialog;
                    // A null progressDialog is skipped; the message is shown either way.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    mainActivity.showStatusMessage(mainActivity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    return;
                }
                return;
            }
            default: {
                BusinessCardMainActivity mainActivity = this.activity;
                if (AppUtils2.isContextAlive(mainActivity)) {
                    Dialog dialog = mainActivity.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    mainActivity.showStatusMessage(mainActivity.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                    return;
                }
                return;
            }
        }
    }
}
