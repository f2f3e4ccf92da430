package unnamed;

/**
 * This adds no members of its own to Function2.
 */
public interface PlaceholderMarker extends 
        Function2 {
}
