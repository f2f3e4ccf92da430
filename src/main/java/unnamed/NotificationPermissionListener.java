package unnamed;

import android.app.Dialog;
import android.os.Build;

import com.bg.socialcardmaker.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.BusinessCardMainActivityTab;

import java.util.List;

/**
 * A listener for requesting notification permissions.
 */
public final class NotificationPermissionListener implements MultiplePermissionsListener {
    /**
     * kind fixes the host type. 0 expects both activities to be BusinessCardMainActivity, and any
     * other value expects BusinessCardMainActivityTab. A mismatch throws ClassCastException in
     * onPermissionsChecked.
     */
    public final int kind;
    public final BaseActivity hostActivity;
    public final BaseActivity permissionContext;

    public NotificationPermissionListener(BaseActivity hostActivity, BaseActivity permissionContext, int kind) {
        this.kind = kind;
        this.hostActivity = hostActivity;
        this.permissionContext = permissionContext;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        // Both kinds continue the request without showing a rationale of their own.
        switch (this.kind) {
            case 0:
                permissionToken.continuePermissionRequest();
                return;
            default:
                permissionToken.continuePermissionRequest();
                return;
        }
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // The Dexter report is ignored, and the grant state is read again from the system.
        int sdkInt = Build.VERSION.SDK_INT;
        BaseActivity host = this.hostActivity;
        BaseActivity context = this.permissionContext;
        switch (this.kind) {
            case 0:
                // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, this
                // callback does nothing.
                if (sdkInt >= 33) {
                    BusinessCardMainActivity businessCardMainActivity = (BusinessCardMainActivity) context;
                    // 0 is PackageManager.PERMISSION_GRANTED. The asked flag is stored only on a
                    // grant, so a denial leaves it unset.
                    if (ResourceCompat.checkSelfPermission(businessCardMainActivity, "android.permission.POST_NOTIFICATIONS") == 0) {
                        AppStateStore.getInstance().setNotificationPermissionAsked();
                        // On a grant the order is: schedule the free-trial reminder, then check
                        // the alarm permission, then show the what's-new dialog.
                        new ReminderScheduler((BusinessCardMainActivity) host, 2).scheduleFreeTrialNotification();
                        int flag = BusinessCardMainActivity.DEFAULT_FLAG;
                        BusinessCardMainActivity mainActivity = (BusinessCardMainActivity) host;
                        mainActivity.checkAlarmPermission();
                        mainActivity.showWhatsNewDialog();
                        return;
                    }
                    int flag = BusinessCardMainActivity.DEFAULT_FLAG;
                    BusinessCardMainActivity mainActivity = (BusinessCardMainActivity) host;
                    mainActivity.getClass();
                    // On a denial a dialog offers to open settings. Any failure while building or
                    // showing it is printed and swallowed.
                    try {
                        if (ActivityUtils.isContextAlive(businessCardMainActivity)) {
                            MessageDialogFragment newConfirm = MessageDialogFragment.newConfirm("Don't miss out", "Turn on notifications to receive reminders for your events and updates, ensuring you never miss important details.", mainActivity.getString(R.string.goto_settings), mainActivity.getString(R.string.cancel_settings));
                            newConfirm.listener = new DialogButtonListener2(mainActivity, 1);
                            // Liveness is checked again just before the dialog is created.
                            if (ActivityUtils.isContextAlive(businessCardMainActivity)) {
                                Dialog createDialog = newConfirm.createDialog(businessCardMainActivity);
                                if (createDialog != null) {
                                    createDialog.show();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                if (sdkInt >= 33) {
                    BusinessCardMainActivityTab businessCardMainActivityTab = (BusinessCardMainActivityTab) context;
                    if (ResourceCompat.checkSelfPermission(businessCardMainActivityTab, "android.permission.POST_NOTIFICATIONS") == 0) {
                        AppStateStore.getInstance().setNotificationPermissionAsked();
                        new ReminderScheduler((BusinessCardMainActivityTab) host, 2).scheduleFreeTrialNotification();
                        int flag = BusinessCardMainActivityTab.DEFAULT_FLAG;
                        BusinessCardMainActivityTab tabActivity = (BusinessCardMainActivityTab) host;
                        tabActivity.checkAlarmPermission();
                        tabActivity.showWhatsNewDialog();
                        return;
                    }
                    int flag = BusinessCardMainActivityTab.DEFAULT_FLAG;
                    BusinessCardMainActivityTab tabActivity = (BusinessCardMainActivityTab) host;
                    tabActivity.getClass();
                    try {
                        if (ActivityUtils.isContextAlive(businessCardMainActivityTab)) {
                            MessageDialogFragment tabConfirm = MessageDialogFragment.newConfirm("Don't miss out", "Turn on notifications to receive reminders for your events and updates, ensuring you never miss important details.", tabActivity.getString(R.string.goto_settings), tabActivity.getString(R.string.cancel_settings));
                            // The tab variant uses a different button listener and checks liveness
                            // only once.
                            tabConfirm.listener = new NotificationSettingsListener(tabActivity);
                            Dialog tabDialog = tabConfirm.createDialog(businessCardMainActivityTab);
                            if (tabDialog != null) {
                                tabDialog.show();
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}
