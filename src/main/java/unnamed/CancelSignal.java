/*
 * Contract for a cancellation flag that can be both queried and triggered.
 */
package unnamed;

public interface CancelSignal {

    boolean isCancelled();

    void cancel();
}
