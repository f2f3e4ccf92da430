package unnamed;

/**
 * Simple in-memory cache of compositions by key.
 */
public final class CacheRegistry {

    /** Maximum number of compositions kept in memory. */
    private static final int MAX_ENTRIES = 20;

    /**
     * Shared instance. Every caller sees the same bounded cache.
     */
    public static final CacheRegistry instance = new CacheRegistry();

    /** Key -> composition. */
    public final BoundedCache cache = new BoundedCache(MAX_ENTRIES);

    /** Returns the cached composition, or null for a null key or a miss. */
    public final AnimationComposition lookup(String url) {
        // A null key returns before the cache is consulted.
        if (url == null) {
            return null;
        }
        return (AnimationComposition) cache.get(url);
    }

}
