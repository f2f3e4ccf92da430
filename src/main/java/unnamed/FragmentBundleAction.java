/*
 * Listener that, when dismissed, asks PurchaseScreenManager to show its instant offer on the
 * stored activity with the stored arguments. Every value of mode, including values outside 0 to 3,
 * makes the same call.
 */
package unnamed;

import android.os.Bundle;

public final class FragmentBundleAction implements BillingListener {

    /**
     * Chooses a switch branch in onDismiss, though all the branches behave alike.
     */
    public final int mode;

    /**
     * Handed unchanged to showInstantOffer.
     */
    public final Bundle arguments;

    /**
     * Activity the offer is shown on.
     */
    public final androidx.fragment.app.FragmentActivity fragment;

    /**
     * The third argument becomes mode.
     */
    public FragmentBundleAction(androidx.fragment.app.FragmentActivity fragment, Bundle bundle, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.arguments = bundle;
    }

    @Override
    public final void onDismiss() {
        switch (this.mode) {
            case 0:
                PurchaseScreenManager instance = PurchaseScreenManager.getInstance();
                Bundle bundle = this.arguments;
                // getClass() only makes the call throw if the singleton is null; showInstantOffer
                // is static, so it cannot use the instance.
                instance.getClass();
                PurchaseScreenManager.showInstantOffer(this.fragment, bundle);
                return;
            case 1:
                PurchaseScreenManager instance2 = PurchaseScreenManager.getInstance();
                Bundle bundle2 = this.arguments;
                instance2.getClass();
                PurchaseScreenManager.showInstantOffer(this.fragment, bundle2);
                return;
            case 2:
                PurchaseScreenManager instance3 = PurchaseScreenManager.getInstance();
                Bundle bundle3 = this.arguments;
                instance3.getClass();
                PurchaseScreenManager.showInstantOffer(this.fragment, bundle3);
                return;
            case 3:
                PurchaseScreenManager instance4 = PurchaseScreenManager.getInstance();
                Bundle bundle4 = this.arguments;
                instance4.getClass();
                PurchaseScreenManager.showInstantOffer(this.fragment, bundle4);
                return;
            default:
                PurchaseScreenManager instance5 = PurchaseScreenManager.getInstance();
                Bundle bundle5 = this.arguments;
                instance5.getClass();
                PurchaseScreenManager.showInstantOffer(this.fragment, bundle5);
                return;
        }
    }
}
