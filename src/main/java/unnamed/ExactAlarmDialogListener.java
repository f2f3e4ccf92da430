/*
 * Handles a click on a dialog shown by the business-card main activity; mode picks what the button
 * does. Each mode first checks that the activity is still alive and dismisses the dialog. Then, if
 * the activity's showLastEditDialog flag is set, it clears the flag and shows the last-edit
 * confirmation, so that prompt appears once for each time the flag is set. Mode 1 also opens the
 * system screen for allowing exact alarms on Android 12 and later.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.ui.activity.BusinessCardMainActivityTab;

public final class ExactAlarmDialogListener implements View.OnClickListener {
    public final int mode;
    public final BusinessCardMainActivityTab activity;
    public final AlertDialog2 dialog;

    public ExactAlarmDialogListener(BusinessCardMainActivityTab businessCardMainActivityTab, AlertDialog2 alertDialog2, int i) {
        this.mode = i;
        this.activity = businessCardMainActivityTab;
        this.dialog = alertDialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogWrapper dialog = this.dialog;
        BusinessCardMainActivityTab businessCardMainActivityTab = this.activity;
        switch (this.mode) {
            case 0:
                int i = BusinessCardMainActivityTab.DEFAULT_FLAG;
                businessCardMainActivityTab.getClass();
                // When isContextAlive reports false, nothing happens, not even the dismissal.
                if (AppUtils2.isContextAlive(businessCardMainActivityTab)) {
                    dialog.dismiss();
                    // The flag is cleared before the confirmation is shown so that a later click
                    // does not show it again.
                    if (businessCardMainActivityTab.showLastEditDialog) {
                        businessCardMainActivityTab.showLastEditDialog = false;
                        businessCardMainActivityTab.showLastEditConfirmDialog();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int i2 = BusinessCardMainActivityTab.DEFAULT_FLAG;
                businessCardMainActivityTab.getClass();
                if (AppUtils2.isContextAlive(businessCardMainActivityTab)) {
                    dialog.dismiss();
                    // The exact-alarm settings action exists only from API 31, so older versions
                    // go straight to the flag check below.
                    if (AppUtils2.isContextAlive(businessCardMainActivityTab) && Build.VERSION.SDK_INT >= 31) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                            // The package: URI points the settings screen at this app's own entry.
                            intent.setData(Uri.parse("package:" + businessCardMainActivityTab.getPackageName()));
                            ActivityResultLauncher launcher = businessCardMainActivityTab.permissionLauncher;
                            // The activity's result launcher is used when it is present, so the
                            // activity gets a result when the user comes back; otherwise the
                            // screen is started plainly.
                            if (launcher != null) {
                                launcher.launch(intent, null);
                            } else {
                                businessCardMainActivityTab.startActivity(intent);
                            }
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    if (businessCardMainActivityTab.showLastEditDialog) {
                        businessCardMainActivityTab.showLastEditDialog = false;
                        businessCardMainActivityTab.showLastEditConfirmDialog();
                        return;
                    }
                    return;
                }
                return;
            // Any mode other than 0 or 1 does the same as mode 0.
            default:
                int i3 = BusinessCardMainActivityTab.DEFAULT_FLAG;
                businessCardMainActivityTab.getClass();
                if (AppUtils2.isContextAlive(businessCardMainActivityTab)) {
                    dialog.dismiss();
                    if (businessCardMainActivityTab.showLastEditDialog) {
                        businessCardMainActivityTab.showLastEditDialog = false;
                        businessCardMainActivityTab.showLastEditConfirmDialog();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
