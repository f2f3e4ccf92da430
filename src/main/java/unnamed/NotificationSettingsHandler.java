/*
 * Routes image-pick, dialog and error callbacks back to one CreatePostActivityTab. Picked images
 * are forwarded to the UI thread inside a DispatchRunnable. A positive dialog button opens the
 * system notification settings for this app, and an error hides the activity's progress bar. The
 * pick and dialog paths first check that the activity is still alive, so callbacks that arrive
 * after it has gone do nothing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.ArrayList;

public final class NotificationSettingsHandler implements DialogClickListener, ItemListener {

    public final CreatePostActivityTab activity;

    public NotificationSettingsHandler(CreatePostActivityTab createPostActivityTab) {
        activity = createPostActivityTab;
    }

    @Override
    public void onImagesPicked(final ArrayList list) {
        CreatePostActivityTab createPostActivityTab = activity;
        try {
            if (CreatePostActivityTab.isActivityAlive(createPostActivityTab)) {
                // runOnUiThread runs the runnable at once if already on the UI thread and posts it
                // otherwise. Any throwable is printed and swallowed, so the picker's caller never
                // sees it.
                createPostActivityTab.runOnUiThread(new DispatchRunnable(13, this, list));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onDialogClick(DialogInterface dialogInterface, int i, Integer num) {
        CreatePostActivityTab createPostActivityTab = this.activity;
        if (CreatePostActivityTab.isActivityAlive(createPostActivityTab)) {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            // -1 is DialogInterface.BUTTON_POSITIVE, so only the positive button opens settings.
            // The dialog is dismissed first, whichever button was pressed.
            if (i == -1 && AppUtils2.isActivityAlive(createPostActivityTab)) {
                try {
                    Intent intent = new Intent();
                    // The package name is sent under both app_package and
                    // Settings.EXTRA_APP_PACKAGE, with the uid under app_uid, so a settings screen
                    // that reads either key finds the app. If no activity handles the intent, the
                    // error is caught and printed.
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", createPostActivityTab.activity.getPackageName());
                    intent.putExtra("app_uid", createPostActivityTab.activity.getApplicationInfo().uid);
                    intent.putExtra("android.provider.extra.APP_PACKAGE", createPostActivityTab.activity.getPackageName());
                    createPostActivityTab.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError() {
        this.activity.hideProgressBar();
    }

}
