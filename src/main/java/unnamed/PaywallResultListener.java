package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Lets a free-trial paywall callback follow the standard purchase screen, which PurchaseScreenManager
 * opens instead of a trial paywall: the screen closing is passed on as onDismiss, and the screen
 * leaving its host (onRetry, the screen's second event) ends the flow with onFlowComplete.
 */
public final class PaywallResultListener implements OfferCallback {
    public final PaywallCallback callback;
    public final FragmentActivity activity;

    public PaywallResultListener(PaywallCallback callback, FragmentActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    public void onRetry() {
        if (callback != null) {
            callback.onFlowComplete(activity);
        }
    }
}
