package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ui.social_share.activity.CreatePostActivity;

/**
 * Answer to the post screen's "enable alarm reminders" dialog. Yes opens the system screen that
 * allows this app's exact alarms (Android 12 and up); any answer closes the dialog.
 */
public final class AlarmReminderDialogListener implements DialogClickListener {
    public final CreatePostActivity activity;

    public AlarmReminderDialogListener(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer fromAlertDialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (which != DialogInterface.BUTTON_POSITIVE || !AppUtils2.isActivityAlive(activity)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        try {
            Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
