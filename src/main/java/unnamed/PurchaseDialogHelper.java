package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Shows the "purchase successful" sheet ({@link PurchaseSuccessFragment}) once at a time; the
 * listener is told when the sheet is dismissed.
 */
public final class PurchaseDialogHelper {
    public static PurchaseDialogHelper instance;
    public static final String TAG = "PurchaseSuccessFragment";

    public static PurchaseDialogHelper getInstance() {
        if (instance == null) {
            instance = new PurchaseDialogHelper();
        }
        return instance;
    }

    public void show(FragmentManager fragmentManager, Activity activity, Clearable listener) {
        if (fragmentManager == null || !AppUtils2.isContextAlive(activity)
                || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        PurchaseSuccessFragment sheet = new PurchaseSuccessFragment();
        sheet.listener = listener;
        sheet.show(fragmentManager, TAG);
    }
}
