package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * What the free-trial paywalls (FreeTrialOfferFragment, FreeTrialSinglePlanFragment) tell the
 * screen that opened them through PurchaseScreenManager. When a paywall closes, exactly one of
 * onDismiss or onDialogShown comes first, then onFlowComplete with the host activity.
 */
public interface PaywallCallback {

    /** The user closed the paywall (close button, or the dialog was restored and dropped). */
    void onDismiss();

    /** The paywall closed itself after billing reported a purchase made outside its own flow. */
    void onDialogShown();

    /** The paywall is gone either way; the host can go on with its screen. */
    void onFlowComplete(FragmentActivity activity);
}
