/*
 * Turns BillingClient results for one request into the next BillingManager step. source and buffer
 * change meaning by method. reportFlowState and handleSetupResult read them as BillingErrorSource
 * and ActionType. handleProductDetails reads source as ActionType and buffer as a plan-type
 * String. A holder must therefore be built with the types its method expects, or a
 * ClassCastException follows. Each shown path clears the manager's flowInProgress, starts another
 * query, or hands off to scheduleRetry or the billing callback.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * State of one billing step (BillingManager): the manager in lock, and what the step was asked
 * for in source and buffer (see the constructor); dirty carries the first-time flag. Also holds
 * the Y-rotation matrix helper.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class FlowStateHolder {
    public final Object lock;
    public final Object source;
    public final Object buffer;
    public boolean dirty;

    public FlowStateHolder(BillingManager billingManager, boolean flag, Enum flowType, Object flowDetail) {
        this.lock = billingManager;
        this.dirty = flag;
        this.source = flowType;
        this.buffer = flowDetail;
    }

    /**
     * Builds a rotation about the Y axis in OpenGL's column-major layout from entries 8 and 10 of
     * gravity, so gravity needs at least 11 elements; entries not written keep their identity
     * values.
     */
    public static void buildRotationMatrix(float[] rotationMatrix, float[] gravity) {
        android.opengl.Matrix.setIdentityM(rotationMatrix, 0);

        // (gravity[10], gravity[8]) is scaled to unit length as cosine and sine: 3 and 4 give
        // length 5, so entries 0 and 10 become 0.6, entry 2 becomes 0.8 and entry 8 becomes -0.8.
        // If both are 0, the four entries become NaN.
        float mag = (float) Math.sqrt(gravity[10] * gravity[10] + gravity[8] * gravity[8]);
        rotationMatrix[0] = gravity[10] / mag;
        rotationMatrix[2] = gravity[8] / mag;
        rotationMatrix[8] = -gravity[8] / mag;
        rotationMatrix[10] = gravity[10] / mag;
    }

    public void reportFlowState() {
        // The delay in the message is read before scheduleRetry runs, so it shows the value the
        // retry starts from.
        String retryReason = "Flow: establishConnection() " +
                "\n> onBillingServiceDisconnected() " +
                " \n> Current ReconnectMilliseconds: " + ((BillingManager) this.lock).retryDelayMs +
                "\n> Action_Type: " + ((ActionType) this.buffer) +
                " \n> RetryComeFrom: " + ((BillingErrorSource) this.source);
        ((BillingManager) this.lock).scheduleRetry(this.dirty, (BillingErrorSource) this.source, (ActionType) this.buffer, retryReason);
    }

    public void handleSetupResult(BillingResult billingResult) {
        // Code 0 is BillingResponseCode.OK. The retry delay goes back to 1000 ms and the request
        // that opened the connection is continued.
        if (billingResult.getResponseCode() == 0) {
            ((BillingManager) this.lock).flowInProgress = false;
            ((BillingManager) this.lock).retryDelayMs = 1000L;

            boolean isFirstTime = this.dirty;
            ActionType actionType = (ActionType) this.buffer;
            BillingErrorSource billingErrorSource = (BillingErrorSource) this.source;

            // Continue with the flow that asked for the connection
            switch (billingErrorSource) {
                case QUERY_INVENTORY:
                    ((BillingManager) this.lock).queryProductDetails(isFirstTime, actionType);
                    return;
                case QUERY_PURCHASE:
                    ((BillingManager) this.lock).queryPurchasesAsync(isFirstTime, actionType);
                    return;
                case PURCHASE_FLOW_IN_APP:
                    // When the action matches the flow type, a non-empty productDetailsMap only
                    // needs the loading view hidden; a null or empty map first triggers a
                    // product-details query.
                    if (actionType == ActionType.PURCHASE_IN_APP) {
                        if (((BillingManager) this.lock).productDetailsMap != null && !((BillingManager) this.lock).productDetailsMap.isEmpty()) {
                            ((BillingManager) this.lock).hideLoading();
                            ((BillingManager) this.lock).flowInProgress = false;
                            return;
                        } else {
                            ((BillingManager) this.lock).flowInProgress = false;
                            ((BillingManager) this.lock).queryProductDetails(isFirstTime, actionType);
                            return;
                        }
                    }
                    ((BillingManager) this.lock).hideLoading();
                    ((BillingManager) this.lock).flowInProgress = false;
                    return;

                case PURCHASE_FLOW_SUBS:
                    if (actionType == ActionType.PURCHASE_SUBS) {
                        if (((BillingManager) this.lock).productDetailsMap != null && !((BillingManager) this.lock).productDetailsMap.isEmpty()) {
                            ((BillingManager) this.lock).hideLoading();
                            ((BillingManager) this.lock).flowInProgress = false;
                            return;
                        } else {
                            ((BillingManager) this.lock).flowInProgress = false;
                            ((BillingManager) this.lock).queryProductDetails(isFirstTime, actionType);
                            return;
                        }

                    }
                    ((BillingManager) this.lock).hideLoading();
                    ((BillingManager) this.lock).flowInProgress = false;
                    return;
                default:
                    // Other sources continue only when productType is QUERY_INVENTORY. Resetting
                    // it to NONE first makes a later setup skip this query.
                    if (((BillingManager) this.lock).productType == BillingErrorSource.QUERY_INVENTORY) {
                        ((BillingManager) this.lock).productType = BillingErrorSource.NONE;
                        ((BillingManager) this.lock).queryProductDetails(isFirstTime, actionType);
                        return;
                    }
                    ((BillingManager) this.lock).hideLoading();
                    ((BillingManager) this.lock).flowInProgress = false;
                    return;
            }
        }

        ((BillingManager) this.lock).flowInProgress = false;
        boolean isFirstTime = this.dirty;
        ActionType actionType = (ActionType) this.buffer;
        BillingErrorSource billingErrorSource = (BillingErrorSource) this.source;
        String retryReason = "Flow: establishConnection() " +
                "\n> onBillingSetupFinished() " +
                " \n> Action_Type: " + actionType +
                "\n> RetryComeFrom: " + billingErrorSource +
                "\n> Current ReconnectMilliseconds: " + ((BillingManager) this.lock).retryDelayMs +
                "\n> BillingResult ResponseCode: " + billingResult.getResponseCode() +
                "\n> BillingResult DebugMessage: " + billingResult.getDebugMessage();
        ((BillingManager) this.lock).scheduleRetry(isFirstTime, billingErrorSource, actionType, retryReason);
    }

    /**
     * The argument list must be non-null because its size is read. With in-app selected, results
     * come in two rounds: the in-app round asks for 'subs', and the subs round finishes.
     */
    public void handleProductDetails(BillingResult billingResult, ArrayList productDetailsList) {
        if (billingResult.getResponseCode() == 0) {
            if (((BillingManager) this.lock).productDetailsList == null) {
                ((BillingManager) this.lock).productDetailsList = StringUtils.newList();
            }

            if (productDetailsList.size() > 0 && ((BillingManager) this.lock).productDetailsList != null) {

                // This reduces to clearing unless in-app is selected and pendingFlag is set. The
                // in-app round replaces the old list and the subs round appends. Empty results
                // skip both, so the earlier list is kept.
                if (!(((BillingManager) this.lock).isInAppSelected()) || ((((BillingManager) this.lock).isInAppSelected()) && !((BillingManager) this.lock).pendingFlag)) {
                    synchronized (((BillingManager) this.lock).productDetailsList) {
                        ((BillingManager) this.lock).productDetailsList.clear();
                    }
                }

                synchronized (((BillingManager) this.lock).productDetailsList) {
                    ((BillingManager) this.lock).productDetailsList.addAll(productDetailsList);
                }
            }

            // Setting pendingFlag before the subs query makes that query's response take the else
            // branch.
            if (((BillingManager) this.lock).isInAppSelected() && !((BillingManager) this.lock).pendingFlag) {
                ((BillingManager) this.lock).pendingFlag = true;
                ((BillingManager) this.lock).queryProductDetailsForType(this.dirty, "subs", ((BillingManager) this.lock).subsProductList, (ActionType) this.source);
            } else {
                ((BillingManager) this.lock).hideLoading();
                ((BillingManager) this.lock).flowInProgress = false;
                ((BillingManager) this.lock).productDetailsList.size();

                // The map is not cleared first, so earlier entries stay and a repeated product id
                // keeps the last ProductDetails; null entries are skipped.
                if (((BillingManager) this.lock).productDetailsList != null && ((BillingManager) this.lock).productDetailsList.size() != 0) {
                    if (((BillingManager) this.lock).productDetailsMap == null) {
                        ((BillingManager) this.lock).productDetailsMap = new HashMap<>();
                    }

                    for (int i = 0; i < ((BillingManager) this.lock).productDetailsList.size(); ++i) {
                        ProductDetails productDetails = (ProductDetails) ((BillingManager) this.lock).productDetailsList.get(i);
                        if (productDetails != null) {

                            ((BillingManager) this.lock).productDetailsMap.put(productDetails.getProductId(), productDetails);
                        }
                    }

                    // The callback gets a synchronized copy, so later clears of the manager's list
                    // leave it unchanged.
                    List<ProductDetails> dataList = Collections.synchronizedList(new ArrayList(((BillingManager) this.lock).productDetailsList));
                    if (((BillingManager) this.lock).billingCallback != null) {
                        ((BillingManager) this.lock).billingCallback.onProductDetailsResponse(dataList, (ActionType) this.source, this.dirty);
                    }

                }

            }
        } else {
            ((BillingManager) this.lock).hideLoading();
            ((BillingManager) this.lock).flowInProgress = false;
            // A failed response empties both list and map; the reason text carries the code, debug
            // message and plan type.
            if (((BillingManager) this.lock).productDetailsList == null) {
                ((BillingManager) this.lock).productDetailsList = StringUtils.newList();
            }

            synchronized (((BillingManager) this.lock).productDetailsList) {
                ((BillingManager) this.lock).productDetailsList.clear();
            }

            if (((BillingManager) this.lock).productDetailsMap != null && ((BillingManager) this.lock).productDetailsMap.size() > 0) {
                ((BillingManager) this.lock).productDetailsMap.clear();
            }

            if (((BillingManager) this.lock).billingCallback != null) {
                String retryReason = "Flow: queryInventory() " +
                        "\n> queryProductDetailsAsync()" +
                        "\n> Action_Type: " + ((ActionType) this.source) +
                        "\n> Plan Type: " + ((String) this.buffer) +
                        "\n> BillingResult ResponseCode: " + billingResult.getResponseCode() +
                        "\n> BillingResult DebugMessage: " + billingResult.getDebugMessage();
                ((BillingManager) this.lock).billingCallback.onProductDetailsFailed(billingResult, retryReason, (ActionType) this.source);
            }

        }
    }

}
