package unnamed;

/**
 * Asked to try a failed load again. Hosts without a retry ignore it.
 */
public interface RetryCallback {
    default void onRetry() {
    }
}
