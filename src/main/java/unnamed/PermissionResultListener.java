package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.activity.BusinessCardMainActivityTab;

import java.util.List;

/**
 * Dexter results on the home screen. kind 0: storage for the image picker; when granted the
 * picker opens. kind 1: notifications at startup; when granted the free-trial reminder is
 * scheduled and the alarm check runs; either way the what's-new dialog follows.
 */
public final class PermissionResultListener implements MultiplePermissionsListener {
    public final BusinessCardMainActivityTab activity;
    public final int kind;

    public PermissionResultListener(BusinessCardMainActivityTab activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (!AppUtils2.isContextAlive(activity) || report == null) return;
        boolean granted = report.areAllPermissionsGranted();
        if (kind == 0) {
            if (granted) activity.startImageSelection();
            return;
        }
        if (granted) {
            new ReminderScheduler(activity, 2).scheduleFreeTrialNotification();
            activity.checkAlarmPermission();
        }
        activity.showWhatsNewDialog();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List list, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
