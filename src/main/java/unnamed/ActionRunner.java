/*
 * Opens the instant-offer purchase screen when a billing prompt is dismissed. It uses the activity
 * and arguments captured at construction, and the type value decides whether the activity's
 * liveness is checked before the screen is shown.
 */
package unnamed;

import android.os.Bundle;

public final class ActionRunner implements BillingListener {

    public final AppActivity activity;
    public final Bundle args;
    public final int type;

    public ActionRunner(AppActivity activity, Bundle args, int i) {
        this.type = i;
        this.activity = activity;
        this.args = args;
    }

    @Override
    public final void onDismiss() {
        int i = this.type;
        Bundle bundle1 = this.args;
        AppActivity activity1 = this.activity;
        switch (i) {
            case 0:
                PurchaseScreenManager manager = PurchaseScreenManager.getInstance();
                manager.getClass();
                PurchaseScreenManager.showInstantOffer(activity1, bundle1);
                break;
            case 1:
                // Only type 1 checks that the activity is still alive first, so a dismissal that
                // arrives after the activity has gone opens nothing. Type 0 and every other value
                // call showInstantOffer without this check.
                if (AppUtils2.isActivityAlive(activity1)) {
                    PurchaseScreenManager manager1 = PurchaseScreenManager.getInstance();
                    manager1.getClass();
                    PurchaseScreenManager.showInstantOffer(activity1, bundle1);
                }
                break;
            default:
                PurchaseScreenManager manager2 = PurchaseScreenManager.getInstance();
                manager2.getClass();
                PurchaseScreenManager.showInstantOffer(activity1, bundle1);
        }
    }

}
