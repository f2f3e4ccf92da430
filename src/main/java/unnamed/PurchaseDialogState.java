package unnamed;

/**
 * Whether the purchase (paywall) screen is on show. The screen clears it when it closes, so that a
 * later request may open it again.
 */
public final class PurchaseDialogState {

    /** True while a purchase screen is showing. */
    public static volatile boolean isShowing;

    private PurchaseDialogState() {
    }
}
