package unnamed;

/**
 * How a stroked line ends: flat at the end point, rounded, or squared off past the end point.
 */
public enum StrokeLineCap {
    Butt,
    Round,
    Square
}
