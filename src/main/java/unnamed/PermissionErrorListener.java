package unnamed;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.ui.activity.BusinessCardMainActivityTab;

/**
 * A failed notification-permission request at startup is logged, and the startup prompts go on
 * with the what's-new dialog.
 */
public final class PermissionErrorListener implements PermissionRequestErrorListener {
    public final BusinessCardMainActivityTab activity;

    public PermissionErrorListener(BusinessCardMainActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        AppLog.log("PermissionErrorListener", "onError: " + error);
        if (AppUtils2.isContextAlive(activity)) activity.showWhatsNewDialog();
    }
}
