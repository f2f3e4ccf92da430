package unnamed;

/**
 * How an SVG viewBox is aligned inside its viewport when the aspect ratio is preserved (the
 * align values of preserveAspectRatio): none stretches, the others pin the x and y position to
 * the minimum, middle or maximum edge.
 */
public enum AspectAlignment {
    none,
    xMinYMin,
    xMidYMin,
    xMaxYMin,
    xMinYMid,
    xMidYMid,
    xMaxYMid,
    xMinYMax,
    xMidYMax,
    xMaxYMax
}
