/*
 * Deferred action for the business card main activity, run later as a Runnable. Depending on the
 * mode given at construction, it either checks a bottom navigation item or replaces the activity's
 * progress dialog. The activity, id and mode are fixed when the object is built, and run reads
 * them without checking them again.
 */
package unnamed;

import android.app.Dialog;

import com.bg.socialcardmaker.R;
import com.google.android.material.navigation.NavigationBarView;
import com.ui.activity.BusinessCardMainActivity;

public final class DeferredUiAction implements Runnable {
    public final int mode;
    public final BusinessCardMainActivity activity;
    /**
     * Read as a menu item id in mode 0 and as a string resource id in every other mode.
     */
    public final int resourceId;

    public DeferredUiAction(BusinessCardMainActivity activity, int resourceId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.resourceId = resourceId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mark the navigation item with the given id as selected
                BusinessCardMainActivity mainActivity = this.activity;
                NavigationBarView navigationBarView = mainActivity.bottomNavigation;
                if (navigationBarView != null && navigationBarView.getMenu() != null) {
                    // Assumes the id names an item in this menu, because the result of findItem is
                    // used directly.
                    mainActivity.bottomNavigation.getMenu().findItem(this.resourceId).setChecked(true);
                    return;
                }
                return;
            default:
                // Replace any visible progress dialog with one showing the given message
                BusinessCardMainActivity currentActivity = this.activity;
                if (AppUtils2.isContextAlive(currentActivity)) {
                    Dialog dialog = currentActivity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        // The old dialog is hidden first because the field is overwritten below,
                        // and the dialog would otherwise be left showing with nothing referring to
                        // it.
                        currentActivity.hideProgressBar();
                    }
                    String message = currentActivity.getResources().getString(this.resourceId);
                    if (message == null || message.isEmpty()) {
                        message = currentActivity.getResources().getString(R.string.please_wait);
                    }
                    currentActivity.progressDialog = new ProgressDialog2(currentActivity, message);
                    currentActivity.progressDialog.show();
                    return;
                }
                return;
        }
    }
}
