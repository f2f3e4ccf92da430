package unnamed;

import android.content.DialogInterface;

import com.ui.activity.BusinessCardMainActivityTab;

/**
 * Continues the home screen's startup prompts after the pre-trial notification dialog: "allow"
 * asks for the notification permission, any other answer goes on to the what's-new dialog.
 */
public final class StartupFlowListener implements DialogClickListener {
    public final BusinessCardMainActivityTab activity;

    public StartupFlowListener(BusinessCardMainActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(DialogInterface dialogInterface, int which, Integer fromAlertDialog) {
        if (dialogInterface != null) dialogInterface.dismiss();
        if (!AppUtils2.isContextAlive(activity)) return;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.requestNotificationPermission();
        } else {
            activity.showWhatsNewDialog();
        }
    }
}
