package unnamed;

/**
 * Adds and removes listeners for trim-memory callbacks.
 */
public interface TrimMemoryRegistry {
    void addOnTrimMemoryListener(Consumer3 consumer);

    void removeOnTrimMemoryListener(Consumer3 consumer);
}
