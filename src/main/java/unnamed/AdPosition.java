package unnamed;

/**
 * Where a banner ad sits relative to the screen content, which decides the dividers drawn around
 * it: above the content, or with content on both sides.
 */
public enum AdPosition {
    TOP,
    BOTH
}
