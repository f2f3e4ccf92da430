/*
 * Routes dialog button presses and image-pick results back to a BusinessCardMainActivity. The
 * positive button works through the permission steps in order: exact-alarm access first, then
 * notification permission, and only when both are in place does it move to the home screen. The
 * negative button goes home directly. A picked image list is reduced to its first item, which is
 * handed to the UI thread.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bg.socialcardmaker.R;
import com.ui.activity.BusinessCardMainActivity;

import java.util.ArrayList;

public final class MainActivityCallbacks implements DialogClickListener, ItemListener {

    // -------------------------------------
    // Fields
    // -------------------------------------

    @NonNull
    public final BusinessCardMainActivity activity;

    // -------------------------------------
    // Init
    // -------------------------------------

    public MainActivityCallbacks(@NonNull BusinessCardMainActivity activity) {
        this.activity = activity;
    }

    // -------------------------------------
    // Methods
    // -------------------------------------

    @Override
    public void onDialogClick(@Nullable DialogInterface dialog, int which, @Nullable Integer messageBarType) {
        BusinessCardMainActivity activity = this.activity;
        // Button values other than positive and negative do nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (dialog != null) {
                dialog.cancel();
            }

            // The later steps are skipped once the activity is no longer alive, although the
            // dialog has already been cancelled.
            if (AppUtils.isContextAlive(activity)) {
                boolean canScheduleAlarms = activity.canScheduleExactAlarms2();
                // Below API 33 notifications need no runtime permission, so they count as granted;
                // 0 is PackageManager.PERMISSION_GRANTED.
                boolean notificationsGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        || ContextCompatUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0;
                if (!canScheduleAlarms) {
                    // ask for the exact alarm permission in the system settings
                    try {
                        // The package: URI points the settings screen at this app. With no
                        // launcher nothing is shown, and a failed launch is printed rather than
                        // thrown.
                        if (activity.permissionLauncher != null) {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            activity.permissionLauncher.launch(intent, null);
                        }
                    } catch (Throwable err) {
                        err.printStackTrace();
                    }
                } else if (!notificationsGranted) {
                    // The permission is requested only when the activity allows it; otherwise the
                    // press just closes the dialog.
                    if (activity.canRequestNotificationPermission) {
                        activity.requestNotificationPermission();
                    }
                } else {
                    activity.moveToHome();
                }
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (dialog != null) {
                dialog.cancel();
            }

            // Goes home without checking whether the activity is still alive.
            activity.moveToHome();
        }
    }

    @Override
    public void onImagesPicked(@Nullable ArrayList uris) {
        BusinessCardMainActivity activity = this.activity;
        try {
            if (AppUtils.isContextAlive(activity)) {
                // check list is null or empty
                if (uris == null || uris.size() == 0) {
                    activity.showStatusMessage(activity.getResources().getString(R.string.err_failed_to_pick_img), MessageType.DEFAULT);
                    return;
                }

                // Only the first item is used; any others are ignored.
                MediaItem selectedUri = (MediaItem) uris.get(0);
                if (AppUtils.isContextAlive(activity)) {
                    // Posted with runOnUiThread so the result is handled on the main thread,
                    // whichever thread delivered it.
                    activity.runOnUiThread(new DispatchRunnable(9, this, selectedUri));
                }
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    @Override
    public void onError() {
    }
}
