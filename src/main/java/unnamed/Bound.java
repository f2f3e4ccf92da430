package unnamed;

/**
 * Where a confetti burst starts (Konfetti's Position): a point, or a range between two bounds
 * (BetweenRange) from which each piece takes its start.
 */
public interface Bound {
}
