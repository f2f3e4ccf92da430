package unnamed;

/**
 * Why the billing client was asked for products or purchases: a user's purchase, a restore,
 * or a background sync (at start, or after the store reported a change).
 */
public enum ActionType {
    PURCHASE_SUBS,
    PURCHASE_IN_APP,
    RESTORE,
    AUTO_SYNC,
    AUTO_SYNC_BY_PLAYSTORE
}
