/*
 * Routes selection and dialog-button callbacks to BusinessCardMainActivity. A non-empty selected
 * name is shown as a snackbar, and the dialog's buttons either open the app's notification
 * settings or report that they were declined.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.ui.activity.BusinessCardMainActivity;

public final class MainActivityDialogCallbacks implements FontCallback, DialogClickListener {
    public final BusinessCardMainActivity activity;

    public MainActivityDialogCallbacks(BusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onSelected(String name) {
        // name must not be null; an empty name shows nothing.
        if (!name.isEmpty()) {
            this.activity.showSnackbar(name, MessageType.DEFAULT);
        }
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer num) {
        BusinessCardMainActivity activity2 = this.activity;
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Any other button,
        // such as neutral, is ignored and leaves the dialog open.
        if (which != -1) {
            if (which == -2) {
                if (dialog != null) {
                    dialog.cancel();
                }
                int number = BusinessCardMainActivity.DEFAULT_STATE;
                activity2.onNotificationSettingsDeclined();
                return;
            }
            return;
        }
        if (dialog != null) {
            dialog.cancel();
        }
        int number2 = BusinessCardMainActivity.DEFAULT_STATE;
        if (AppUtils2.isActivityAlive(activity2) && activity2.notificationSettingsLauncher != null) {
            // Extras are set under both the older app_package and app_uid keys and the platform's
            // EXTRA_APP_PACKAGE key. The launch is skipped if the activity is gone or has no
            // launcher.
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity2.getPackageName());
            intent.putExtra("app_uid", activity2.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity2.getPackageName());
            activity2.notificationSettingsLauncher.launch(intent, null);
        }
    }
}
