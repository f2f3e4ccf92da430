package unnamed;

/**
 * How the corners of a stroked path are joined (SVG stroke-linejoin).
 */
public enum StrokeLineJoin {
    Miter,
    Round,
    Bevel
}
