/*
 * Purchase-flow callbacks where only onDismiss must be implemented; the other three default to
 * doing nothing.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

public interface BillingListener extends OfferCallback {
	default void onPurchaseResult(Purchase purchase, boolean success, ActionType actionType) {
	}

	void onDismiss();

	default void onRetry() {
	}

	default void onConnectionStateChanged(boolean isConnected) {
	}
}
