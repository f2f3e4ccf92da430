/*
 * Click handler for the background remover tab activity whose action code picks the behavior;
 * every branch ends by dismissing the activity's first-time dialog when one exists.
 */
package unnamed;

import android.view.View;

import com.talrono.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;

public final class TabClickListener implements View.OnClickListener {

    public final int action;

    public final ObBgRemoverMainActivityTab activity;

    public TabClickListener(ObBgRemoverMainActivityTab activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ObBgRemoverMainActivityTab activity = this.activity;
        DialogWrapper dialogWrapper;
        switch (this.action) {
            case 0:
                dialogWrapper = activity.firstTimeDialog;
                if (dialogWrapper != null) {
                    dialogWrapper.dismiss();
                }
                return;
            // Action 1 first reports the configured message to the result listener, but only while
            // the activity is valid and a listener is set; the dialog is dismissed either way.
            case 1:
                if (ContextUtils.isValidActivity(activity)) {
                    NavigationCallbacks listener = activity.resultListener;
                    if (listener != null) {
                        listener.onFragmentShown(activity, BgRemoverConfig.getInstance().message);
                    }
                }
                dialogWrapper = activity.firstTimeDialog;
                if (dialogWrapper != null) {
                    dialogWrapper.dismiss();
                }
                return;
            // Codes other than 0 and 1 behave like 0.
            default:
                dialogWrapper = activity.firstTimeDialog;
                if (dialogWrapper != null) {
                    dialogWrapper.dismiss();
                }
                return;
        }
    }
}
