/*
 * Handles button clicks for two startup dialogs of the business-card main activity, chosen by the
 * id given at construction. Id 0 serves the app-settings dialog: it always closes the dialog,
 * opens the app settings on the positive button, and resumes the pending startup flow. Any other
 * id serves the notification dialog: the positive button opens this app's notification settings
 * and the negative one moves on to the alarm-permission check.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.ui.activity.BusinessCardMainActivity;

public final class DialogButtonListener2 implements DialogClickListener {
    /**
     * 0 picks the app-settings dialog; every other value picks the notification dialog.
     */
    public final int buttonId;
    public final BusinessCardMainActivity activity;

    public DialogButtonListener2(BusinessCardMainActivity businessCardMainActivity, int i) {
        this.buttonId = i;
        this.activity = businessCardMainActivity;
    }

    /**
     * The button argument follows DialogInterface: -1 is BUTTON_POSITIVE and -2 is
     * BUTTON_NEGATIVE. The Integer argument is not read.
     */
    @Override
    public final void onDialogClick(DialogInterface dialogInterface, int i, Integer num) {
        int dialogType = this.buttonId;
        BusinessCardMainActivity businessCardMainActivity = this.activity;
        switch (dialogType) {
            case 0:
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                if (i == -1) {
                    BusinessCardMainActivity.openAppSettings(businessCardMainActivity);
                }
                // This runs whichever button closed the dialog. The flag is cleared before
                // showStartupDialogs, so a later click does not restart them unless the flag is
                // set again.
                if (businessCardMainActivity.permissionFlowPending) {
                    businessCardMainActivity.permissionFlowPending = false;
                    businessCardMainActivity.showStartupDialogs();
                    break;
                }
                break;
            default:
                // Any other button, such as neutral (-3), falls through to the final break, and
                // the dialog is neither closed nor acted on.
                if (i != -2) {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        // A failure to open settings is only logged. If the activity is gone, the
                        // dialog just closes.
                        try {
                            if (AppUtils2.isContextAlive(businessCardMainActivity)) {
                                    // Opens the system notification settings of this app
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    intent.putExtra("app_package", businessCardMainActivity.getPackageName());
                                    // Both the app_package/app_uid extras and the
                                    // EXTRA_APP_PACKAGE key are set, so the settings screen can
                                    // find the app across Android versions.
                                    intent.putExtra("app_uid", businessCardMainActivity.getApplicationInfo().uid);
                                    intent.putExtra("android.provider.extra.APP_PACKAGE", businessCardMainActivity.getPackageName());
                                    businessCardMainActivity.startActivity(intent);
                            }
                            break;
                        } catch (Throwable th) {
                            th.printStackTrace();
                            return;
                        }
                    }
                } else {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    // Declining moves on to the next startup check, as when notifications are already on.
                    businessCardMainActivity.checkAlarmPermission();
                    break;
                }
                break;
        }
    }
}
