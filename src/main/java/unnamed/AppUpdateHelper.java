package unnamed;

import android.app.Activity;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.core.content.pm.PackageInfoCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.lang.ref.WeakReference;

/**
 * In-app update through Play's app-update library. Below {@link #forceVersionCode} the update is
 * immediate (the user can't go on without it), below {@link #recommendedVersionCode} it is
 * flexible (downloads in the background, then {@link #message} offers to install it). When Play
 * reports no update, nothing happens.
 */
public final class AppUpdateHelper {

    private static final String TAG = "AppUpdateHelper";
    private static AppUpdateHelper instance;

    public int requestCode;
    public int forceVersionCode;
    public int recommendedVersionCode;
    public String message;
    public UpdateStatusListener host;
    public AppUpdateManager updateManager;
    public UpdateInstallListener updateListener;

    /** The update type of the flow last started, or -1 when none was. */
    private int updateType = -1;
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    public static synchronized AppUpdateHelper getInstance() {
        if (instance == null) {
            instance = new AppUpdateHelper();
        }
        return instance;
    }

    /** Asks Play whether an update is available and starts the flow the version codes call for. */
    public void checkForUpdate(Activity activity) {
        if (activity == null) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        try {
            if (updateManager == null) {
                updateManager = AppUpdateManagerFactory.create(activity.getApplicationContext());
            }
            updateManager.getAppUpdateInfo()
                    .addOnSuccessListener(info -> onUpdateInfo(activity, info))
                    .addOnFailureListener(e -> Log.i(TAG, "No update info: " + e));
        } catch (Throwable e) {
            Log.i(TAG, "In-app update unavailable: " + e);
        }
    }

    private void onUpdateInfo(Activity activity, AppUpdateInfo info) {
        if (info == null || info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE
                || !AppUtils2.isContextAlive(activity)) {
            return;
        }
        long current = currentVersionCode(activity);
        if (current < forceVersionCode && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            startFlow(activity, info, AppUpdateType.IMMEDIATE);
        } else if (current < recommendedVersionCode && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            if (updateListener == null) {
                updateListener = new UpdateInstallListener(this);
            }
            updateManager.registerListener(updateListener);
            startFlow(activity, info, AppUpdateType.FLEXIBLE);
        }
    }

    private void startFlow(Activity activity, AppUpdateInfo info, int type) {
        try {
            updateType = type;
            updateManager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(type), requestCode);
        } catch (IntentSender.SendIntentException e) {
            Log.w(TAG, "Update flow not started", e);
        }
    }

    /** A forced update the user backed out of is asked for again. */
    public void onActivityResult(int code, int resultCode) {
        if (code == requestCode && resultCode != Activity.RESULT_OK && updateType == AppUpdateType.IMMEDIATE) {
            Activity activity = activityRef.get();
            if (AppUtils2.isContextAlive(activity)) {
                checkForUpdate(activity);
            }
        }
    }

    /**
     * On return to the screen: a downloaded flexible update is offered again, and an immediate
     * update left half-way is resumed.
     */
    public void checkInstallState() {
        if (updateManager == null) {
            return;
        }
        updateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                onUpdateDownloaded();
            } else if (updateType == AppUpdateType.IMMEDIATE
                    && info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                Activity activity = activityRef.get();
                if (AppUtils2.isContextAlive(activity)) {
                    startFlow(activity, info, AppUpdateType.IMMEDIATE);
                }
            }
        });
    }

    /** Tells the host and offers to install the downloaded update. */
    void onUpdateDownloaded() {
        if (host != null) {
            host.onUpdateDownloaded(message);
        }
        Activity activity = activityRef.get();
        if (!AppUtils2.isContextAlive(activity) || updateManager == null) {
            return;
        }
        View root = activity.findViewById(android.R.id.content);
        if (root != null) {
            Snackbar.make(root, message != null ? message : "", Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok, v -> updateManager.completeUpdate())
                    .show();
        }
    }

    private static long currentVersionCode(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return PackageInfoCompat.getLongVersionCode(info);
        } catch (PackageManager.NameNotFoundException e) {
            return Long.MAX_VALUE;
        }
    }
}
