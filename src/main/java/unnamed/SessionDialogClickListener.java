package unnamed;

import com.bg.socialcardmaker.R;
import com.ui.activity.ToolsShareImgActivity;

/**
 * "No" (0) and close (1) of the phone tools share screen's session-limit dialog: both close the
 * dialog, clear the dialog-shown flag and report the sign-in as not done.
 */
public final class SessionDialogClickListener implements android.view.View.OnClickListener {
    public final ToolsShareImgActivity activity;
    public final int which;

    public SessionDialogClickListener(ToolsShareImgActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public final void onClick(android.view.View view) {
        ToolsShareImgActivity screen = this.activity;
        screen.sessionLimitShown = false;
        if (screen.sessionDialog != null) {
            screen.sessionDialog.dismiss();
        }
        if (AppUtils2.isActivityAlive(screen)) {
            screen.showMessage(screen.getString(R.string.err_login_failed), MessageType.ERROR);
        }
    }
}
