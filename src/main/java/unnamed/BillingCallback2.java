/*
 * Callback for an operation that either completes or fails, with or without a message.
 */
package unnamed;

public interface BillingCallback2 {
    void onComplete();

    void onError();

    void onError(String message);
}
