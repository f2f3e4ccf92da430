package unnamed;

/**
 * The billing step that failed, as the purchase dialogs name it (same steps as
 * {@link BillingErrorSource}); the retry snackbar repeats that step.
 */
public enum BillingOperation {
    QUERY_INVENTORY,
    QUERY_PURCHASE,
    PURCHASE_FLOW_IN_APP,
    PURCHASE_FLOW_SUBS,
    NONE
}
