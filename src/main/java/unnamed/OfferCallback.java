package unnamed;

import com.android.billingclient.api.Purchase;

/**
 * What a paywall tells the screen that opened it: it closed, a purchase went through, the
 * store connection changed, or the user asked to retry. Only onDismiss must be implemented.
 */
public interface OfferCallback {
    void onDismiss();

    default void onRetry() {
    }

    default void onConnectionStateChanged(boolean isConnected) {
    }

    default void onPurchaseResult(Purchase purchase, boolean subscribed, ActionType source) {
    }
}
