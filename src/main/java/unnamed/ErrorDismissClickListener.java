package unnamed;

import android.app.Dialog;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.BgRemoverShareImgActivity;

/**
 * Click handler used after a failed login. Every action value takes the same path.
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

                // The login flag is cleared and the progress dialog closed before the message. The
                // message itself appears only while the activity is alive.
                activity.loginInProgress = false;

                Dialog progress = activity.progressDialog;
                if (progress != null) {
                    progress.dismiss();
                }

                if (AppUtils2.isActivityAlive(activity)) {
                    activity.showStatusMessage(
                            activity.getResources().getString(R.string.err_login_failed),
                            MessageType.ERROR);
                }
                break;
        }
    }
}
