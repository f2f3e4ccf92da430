package unnamed;

/**
 * The purchase screen's callback for the cancel-offer dialog it opens (kind 25). A purchase made
 * in the dialog shows the purchased state; closing or leaving the dialog refreshes the screen.
 */
public final class OfferDialogCallback implements OfferCallback {
    public final Object target;
    public final int kind;

    public OfferDialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDismiss() {
        if (kind == 25) {
            ((PurchaseFragment) target).refreshUiOnMainThread();
        }
    }

    @Override
    public final void onRetry() {
        if (kind == 25) {
            ((PurchaseFragment) target).refreshUiOnMainThread();
        }
    }

    @Override
    public final void onConnectionStateChanged(boolean subscribed) {
        if (kind == 25) {
            ((PurchaseFragment) target).showPurchasedState();
        }
    }
}
