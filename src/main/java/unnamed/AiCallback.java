package unnamed;

/**
 * A running stream of AI tool results that delivers items on demand.
 */
public interface AiCallback {
    /** Asks for up to n more items (Long.MAX_VALUE for all). */
    void request(long n);
}
