/*
 * Reacts to dialog buttons on the business card main screen. Mode 0 cancels the dialog and, on the
 * positive button, opens the login dialog with the tab's login trigger, but only while the
 * activity is alive. Any other mode opens the app's notification settings through the tab's
 * launcher on the positive button. On the negative button it cancels and shows the what's-new
 * dialog instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.ui.activity.BusinessCardMainActivityTab;

public final class BusinessCardDialogListener implements DialogClickListener {
    public final int mode;
    public final BusinessCardMainActivityTab tab;

    public BusinessCardDialogListener(BusinessCardMainActivityTab tab, int mode) {
        this.mode = mode;
        this.tab = tab;
    }

    @Override
    public final void onDialogClick(DialogInterface dialogInterface, int i, Integer num) {
        BusinessCardMainActivityTab tab2 = tab;
        switch (mode) {
            case 0:
                if (AppUtils2.isContextAlive(tab2)) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    // -1 is DialogInterface.BUTTON_POSITIVE; the dialog has already been cancelled
                    // for every button.
                    if (i == -1) {
                        tab2.showLoginDialog(tab2.loginTrigger);
                    }
                }
                return;
            default:
                // Any value other than -1 or -2 returns without acting.
                if (i != -2) {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        int i2 = BusinessCardMainActivityTab.DEFAULT_FLAG;
                        // The settings screen opens only while the activity is alive and the
                        // launcher exists.
                        if (AppUtils2.isActivityAlive(tab2) && tab2.cropLauncher != null) {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            // The package is put under both the app_package key and the platform's
                            // APP_PACKAGE extra, together with the app's uid.
                            intent.putExtra("app_package", tab2.getPackageName());
                            intent.putExtra("app_uid", tab2.getApplicationInfo().uid);
                            intent.putExtra("android.provider.extra.APP_PACKAGE", tab2.getPackageName());
                            tab2.cropLauncher.launch(intent);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                int i3 = BusinessCardMainActivityTab.DEFAULT_FLAG;
                tab2.showWhatsNewDialog();
                return;
        }

    }
}
