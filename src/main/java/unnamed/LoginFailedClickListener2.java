/*
 * Handles a click on ToolsShareImgActivity's session dialog. Whatever the mode, it clears
 * sessionLimitShown, dismisses the dialog when one is present, and shows the login-failed error if
 * the activity is still alive.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.ui.activity.ToolsShareImgActivity;

public final class LoginFailedClickListener2 implements View.OnClickListener {
  public final int mode;
  
  public final ToolsShareImgActivity activity;
  
  public LoginFailedClickListener2(ToolsShareImgActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        {
          ToolsShareImgActivity activity = this.activity;
          // The flag is reset before dismissing, so it no longer marks the dialog as shown.
          activity.sessionLimitShown = false;
          Dialog dialog = activity.sessionDialog;
          if (dialog != null)
            dialog.dismiss(); 
          if (AppUtils2.isActivityAlive(activity))
            activity.showMessage(activity.activityRef.getResources().getString(R.string.err_login_failed), MessageType.ERROR); 
          return;
        }
      default:
        {
          ToolsShareImgActivity activity = this.activity;
          activity.sessionLimitShown = false;
          Dialog dialog = activity.sessionDialog;
          if (dialog != null)
            dialog.dismiss(); 
          if (AppUtils2.isActivityAlive(activity) && AppUtils2.isActivityAlive(activity))
            activity.showMessage(activity.activityRef.getResources().getString(R.string.err_login_failed), MessageType.ERROR); 
          return;
        }
    } 
  }
}
