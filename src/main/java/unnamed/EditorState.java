package unnamed;

/**
 * Shared editor state that outlives one editor screen. refresh() runs when the editor comes back
 * to the front: purchases are synced with the store in the background, so a purchase made outside
 * the editor (paywall, store) shows up in the stored pro flags the editor reads next.
 */
public final class EditorState {
    private EditorState() {
    }

    public static void refresh() {
        BillingManager billing = BillingManager.getInstance();
        if (billing != null) {
            billing.queryPurchasesAsync(false, ActionType.AUTO_SYNC);
        }
    }
}
