/*
 * Two-valued enum, MEMORY or QUALITY, with no fields or behavior of its own.
 */
package unnamed;

public enum CacheStrategy {
    MEMORY,
    QUALITY;

    private CacheStrategy() {
    }
}
