/*
 * Reacts to app update info from the Play update manager, with one class covering four behaviours
 * chosen by mode. Mode 0 starts an immediate update when one is available. Mode 1 starts a
 * flexible update when one is available, and otherwise finishes an update that has already
 * downloaded. Mode 2 resumes an immediate update the app started that is still in progress, and
 * any other mode only finishes a downloaded update. Flows start on the owner's update manager and
 * activity, so the outcome reaches that activity under request code 10110.
 */
package unnamed;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateSuccessListener implements OnSuccessListener {
    public final int mode;
    public final AppUpdateController owner;

    public AppUpdateSuccessListener(AppUpdateController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object info) {
        int mode = this.mode;

        // The task result is cast to AppUpdateInfo; a result of any other type throws
        // ClassCastException here.
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) info;
        switch (mode) {
            case 0: {
                AppUpdateController owner = this.owner;
                // getClass() only dereferences owner, so a null owner fails here with
                // NullPointerException before any update call.
                owner.getClass();
                appUpdateInfo.updateAvailability();
                if (appUpdateInfo.updateAvailability() ==
                        UpdateAvailability.UPDATE_AVAILABLE) {
                    try {
                        // Request code 10110 is shared by all modes; a SendIntentException is only
                        // printed, so the app carries on without the update flow.
                        owner.appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                owner.activity,
                                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                                10110);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else {
                    appUpdateInfo.updateAvailability();
                }

                return;
            }
            case 1: {
                AppUpdateController owner = this.owner;
                owner.getClass();
                appUpdateInfo.updateAvailability();
                if (appUpdateInfo.updateAvailability() ==
                        UpdateAvailability.UPDATE_AVAILABLE) {
                    try {
                        owner.appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                owner.activity,
                                AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                                10110);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else if (appUpdateInfo.installStatus() ==
                        InstallStatus.DOWNLOADED) {
                    // No new update is available but a download has finished, so the owner
                    // completes that update instead of starting another flow.
                    owner.completeUpdate();
                } else {
                    appUpdateInfo.updateAvailability();
                }

                return;
            }
            case 2: {
                AppUpdateController owner = this.owner;
                owner.getClass();
                // Only an update the app itself started and that is still running is resumed as an
                // immediate flow; every other availability value leaves this mode doing nothing.
                if (appUpdateInfo.updateAvailability() ==
                        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        owner.appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                owner.activity,
                                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                                10110);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                    appUpdateInfo.updateAvailability();
                }
                return;
            }
            default: {
                AppUpdateController owner = this.owner;
                owner.getClass();
                // This mode does not check availability; it only finishes an update whose download
                // has completed.
                if (appUpdateInfo.installStatus() ==
                        InstallStatus.DOWNLOADED) {
                    owner.completeUpdate();
                    appUpdateInfo.updateAvailability();
                }
            }
        }
    }
}
