/*
 * Holds an activity and a bundle until a billing callback reports a dismissal, then shows the
 * instant purchase offer with them.
 */
package unnamed;

import android.os.Bundle;

public final class BundleTask implements BillingListener {
    /**
     * Picks a branch in onDismiss, but every branch, default included, makes the same call, so any
     * int gives the same result.
     */
    public final int mode;
    public final androidx.fragment.app.FragmentActivity owner;
    public final Bundle bundle;

    public BundleTask(androidx.fragment.app.FragmentActivity appActivity, Bundle bundle, int i) {
        this.mode = i;
        this.owner = appActivity;
        this.bundle = bundle;
    }

    @Override
    public final void onDismiss() {
        switch (this.mode) {
            case 0:
                PurchaseScreenManager.getInstance().getClass();
                PurchaseScreenManager.showInstantOffer(this.owner, this.bundle);
                return;
            case 1:
                PurchaseScreenManager.getInstance().getClass();
                PurchaseScreenManager.showInstantOffer(this.owner, this.bundle);
                return;
            default:
                PurchaseScreenManager.getInstance().getClass();
                PurchaseScreenManager.showInstantOffer(this.owner, this.bundle);
                return;
        }
    }
}
