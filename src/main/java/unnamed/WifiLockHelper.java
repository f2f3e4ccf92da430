/*
 * Serves two unrelated roles chosen by constructor. With a Context it manages a Wi-Fi lock; with a
 * ViewPostActivity and file name it reports task results to that activity. target holds the lock
 * or the activity, and payload holds the Context or the file name. Each method therefore works
 * only on an instance built for its role, since the casts throw otherwise.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.ui.BusinessCardApplication;
import com.ui.social_share.activity.ViewPostActivity;

import java.io.File;
import java.util.ArrayList;

public final class WifiLockHelper implements ResultCallback2 {
    public final Object payload;
    public Object target;

    public WifiLockHelper(ViewPostActivity viewPostActivity, String fileName) {
        this.target = viewPostActivity;
        this.payload = fileName;
    }

    public WifiLockHelper(Context context) {
        this.payload = context;
    }

    public void updateWifiLock(boolean enabled, boolean stayAwake) {
        WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) this.target;
        Object contextObject = this.payload;
        // The lock is created on the first enabling call and kept in target. Without a
        // WifiManager, nothing is created or changed.
        if (enabled && wifiLock == null) {
            WifiManager wifiManager = (WifiManager) ((Context) contextObject).getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                Preconditions2.logWarning("WifiManager is null, therefore not creating the WifiLock.");
                return;
            }
            WifiManager.WifiLock lock = wifiManager.createWifiLock(3, "ExoPlayer:WifiLockManager");
            this.target = lock;
            // Not reference-counted, so one release undoes any number of acquires.
            lock.setReferenceCounted(false);
        }
        if (((WifiManager.WifiLock) this.target) == null) {
            return;
        }
        // Held only while both flags are true; any other call releases it.
        if (enabled && stayAwake) {
            ((WifiManager.WifiLock) this.target).acquire();
        } else {
            ((WifiManager.WifiLock) this.target).release();
        }
    }

    @Override
    public void onResult3(CancellableTask2 task) {
        ViewPostActivity viewPostActivity = (ViewPostActivity) this.target;
        if (ViewPostActivity.isAlive(viewPostActivity)) {
            viewPostActivity.onUploadResult(false);
            boolean running = task.running;
        }
    }

    @Override
    public void onCancel() {
        ViewPostActivity viewPostActivity = (ViewPostActivity) this.target;
        if (ViewPostActivity.isAlive(viewPostActivity)) {
            ArrayList mediaPaths = viewPostActivity.mediaPaths;
            // Adds the expected path of the file name inside the upload compress folder before
            // reporting true.
            mediaPaths.add(viewPostActivity.getFileHelper().getInternalFilesPath().concat(File.separator).concat(BusinessCardApplication.TEMP_ROOT_FOLDER).concat(File.separator).concat(BusinessCardApplication.UPLOAD_COMPRESS_IMAGE_FOLDER).concat("/" + (String) this.payload));
            viewPostActivity.onUploadResult(true);
        }
    }
}
