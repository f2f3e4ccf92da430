package unnamed;

/**
 * Asked to try a failed load again. Hosts without a retry ignore it.
 */
public interface SK0 {
    default void onRetry() {
    }
}
