package unnamed;

/**
 * Small geometry helpers of the image editors.
 */
public final class GeometryUtils {
    private GeometryUtils() {
    }

    /**
     * Offset that places content of length {@code length * scale} in the middle of a space of
     * length {@code available}: the free space divided by divisor (2 centres it). Negative when the
     * scaled content is larger than the space.
     */
    public static float centeredOffset(float length, float scale, float available, float divisor) {
        return (available - length * scale) / divisor;
    }
}
