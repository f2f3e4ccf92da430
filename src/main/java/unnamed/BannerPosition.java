package unnamed;

/**
 * Where a banner's divider lines are drawn: above it, below it, or on both sides.
 */
public enum BannerPosition {
    TOP,
    BOTTOM,
    BOTH
}
