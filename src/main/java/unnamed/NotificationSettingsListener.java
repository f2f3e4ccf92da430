package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Buttons of the "turn on notifications" prompt on the main screens. Positive opens this app's
 * notification settings; negative only closes the prompt; any other button does nothing.
 */
public final class NotificationSettingsListener implements DialogClickListener {
    public final Activity activity;

    public NotificationSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(DialogInterface dialogInterface, int which, Integer fromAlertDialog) {
        if (which != DialogInterface.BUTTON_POSITIVE && which != DialogInterface.BUTTON_NEGATIVE) {
            return;
        }
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
        if (which != DialogInterface.BUTTON_POSITIVE || !AppUtils2.isActivityAlive(activity)) {
            return;
        }
        try {
            // The older app_package/app_uid extras and EXTRA_APP_PACKAGE (Android 8 on) are both
            // set, so the settings screen opens on old and new versions.
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            activity.startActivity(intent);
        } catch (Throwable th) {
            // No settings screen to open: the prompt just closes.
            th.printStackTrace();
        }
    }
}
