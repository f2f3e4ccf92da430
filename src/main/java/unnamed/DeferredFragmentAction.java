/*
 * Billing listener that, on dismiss, opens the instant-offer purchase screen for the stored
 * activity with the stored arguments.
 */
package unnamed;

import android.os.Bundle;

public final class DeferredFragmentAction implements BillingListener {
    public final int actionType;
    public final androidx.fragment.app.FragmentActivity fragment;
    public final Bundle arguments;

    public DeferredFragmentAction(androidx.fragment.app.FragmentActivity fragment, Bundle arguments, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.arguments = arguments;
    }

    @Override
    public final void onDismiss() {
        PurchaseScreenManager instance = PurchaseScreenManager.getInstance();
        Bundle bundle = arguments;
        // getClass() makes a null instance fail here with NullPointerException before the static
        // call.
        instance.getClass();
        PurchaseScreenManager.showInstantOffer(fragment, bundle);
    }
}
