package unnamed;

import android.app.Dialog;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.BgRemoverShareImgActivity;

/**
 * Click handler for the No and close buttons of the session-limit dialog shown after a failed login. Every action value takes the same path.
 */
public final class ErrorDismissClickListener implements View.OnClickListener {
    public final BgRemoverShareImgActivity activity;
    public final int action;

    public ErrorDismissClickListener(BgRemoverShareImgActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
            default:

                // The session-limit flag is cleared and its dialog closed before the message. The
                // message itself appears only while the activity is alive.
                activity.sessionLimitShown = false;

                Dialog progress = activity.sessionLimitDialog;
                if (progress != null) {
                    progress.dismiss();
                }

                if (AppUtils2.isActivityAlive(activity)) {
                    activity.showMessage(
                            activity.getResources().getString(R.string.err_login_failed),
                            MessageType.ERROR);
                }
                break;
        }
    }
}
