package unnamed;

/**
 * What started a billing query: a subscription purchase, a restore, or a background sync.
 */
public enum PurchaseSource {
    PURCHASE_SUBS,
    RESTORE,
    AUTO_SYNC
}
