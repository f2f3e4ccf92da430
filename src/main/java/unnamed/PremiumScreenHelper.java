package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Opens the purchase screen from an editor control that is for pro users only. The two key/value
 * pairs say where the user came from ("extra_parameter_2" = the sub menu, "come_from" = the
 * picker), the way the other screens tag their purchase flows.
 */
public final class PremiumScreenHelper {

    private PremiumScreenHelper() {
    }

    /** Shows the purchase screen over the fragment's activity; nothing happens once it is gone. */
    public static void openWithExtras(String key1, String value1, String key2, String value2, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        Bundle flow = new Bundle();
        flow.putString(key1, value1);
        flow.putString(key2, value2);
        PurchaseScreenManager.getInstance().showPurchaseScreen(activity, flow, null);
    }
}
