package unnamed;

/**
 * The billing step that failed, so the retry offered to the user repeats that step.
 */
public enum BillingErrorSource {
    QUERY_INVENTORY,
    QUERY_PURCHASE,
    PURCHASE_FLOW_IN_APP,
    PURCHASE_FLOW_SUBS,
    NONE
}
