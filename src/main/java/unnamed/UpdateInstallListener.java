package unnamed;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Follows a flexible update's install state for {@link AppUpdateHelper}: once the update is
 * downloaded the helper offers to install it.
 */
public class UpdateInstallListener implements InstallStateUpdatedListener {

    private final AppUpdateHelper helper;

    public UpdateInstallListener(AppUpdateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state != null && state.installStatus() == InstallStatus.DOWNLOADED) {
            helper.onUpdateDownloaded();
        }
    }
}
