/*
 * When the billing screen is dismissed, shows the instant offer for the stored activity and
 * bundle. Modes 0 and 1 do so unconditionally, while any other mode first checks that the activity
 * is still alive.
 */
package unnamed;

import android.os.Bundle;

public final class DeferredBundleTask implements BillingListener {
    public final int mode;
    public final AppActivity target;
    public final Bundle bundle;

    public DeferredBundleTask(AppActivity target, Bundle bundle, int mode) {
        this.mode = mode;
        this.target = target;
        this.bundle = bundle;
    }

    @Override
    public final void onDismiss() {
        switch (mode) {
            case 0:
                PurchaseScreenManager.showInstantOffer(target, bundle);
                break;
            case 1:
                PurchaseScreenManager.showInstantOffer(target, bundle);
                break;
            default:
                // For modes other than 0 and 1, the offer is skipped when isActivityAlive reports
                // false.
                if (AppUtils2.isActivityAlive(target)) {
                    PurchaseScreenManager.showInstantOffer(target, bundle);
                }
                break;
        }
    }
}
