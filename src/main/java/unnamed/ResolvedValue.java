package unnamed;

/**
 * How a decoded image is written to the disk cache: the source data as fetched, the transformed
 * result, or nothing.
 */
public enum ResolvedValue {
    SOURCE,
    TRANSFORMED,
    NONE
}
