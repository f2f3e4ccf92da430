package unnamed;

/**
 * Declaration order fixes each constant's ordinal.
 */
public enum PurchaseType2 {
    IN_APP_PURCHASE,      // One-time purchase
    SUBS_PURCHASE,        // Subscription-based purchase
    MANAGE_SUBSCRIPTION,  // Manage existing subscriptions
    RESUBSCRIBE,          // Resubscribe flow
    CONSUME,              // Consumed purchases (consumable products)
    NONE
}
