package unnamed;

/**
 * The billing query a purchase screen may have to run again: the product list or the user's purchases.
 */
public enum BillingAction {
    QUERY_INVENTORY,
    QUERY_PURCHASE
}
