package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Receives the results of {@link BillingManager}: product details, purchases, and the failures of
 * each billing step.
 */
public interface BillingCallback {
    /** The billing client could not connect after its retries; errorSource names the step. */
    void onBillingClientRetryFailed(String message, BillingErrorSource errorSource, ActionType actionType);

    /** Product details could not be fetched; result is null when no query could be built. */
    void onProductDetailsFailed(BillingResult result, String message, ActionType actionType);

    /** Product details arrived; withPurchaseFlow tells whether a purchase flow waits on them. */
    void onProductDetailsResponse(List productDetailsList, ActionType actionType, boolean withPurchaseFlow);

    void onPurchaseFlowLaunchingFailed(String message, ActionType actionType);

    void onQueryPurchasesFailed(int responseCode, String message, int errorSource, ActionType actionType);

    /** The user's current purchases. */
    void onQueryPurchasesResponse(List purchases, ActionType actionType);
}
