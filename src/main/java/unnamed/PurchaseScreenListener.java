package unnamed;

/**
 * Told when the purchase screen goes away: closed by the user, or detached from its host.
 */
public interface PurchaseScreenListener {
    void onScreenClosed();

    void onScreenDetached();
}
