package unnamed;

/**
 * Starting values of the eraser tools, used until the user changes them (then the last values are
 * kept in preferences): the auto-erase colour threshold, the cursor offset above the finger in px,
 * and the smallest brush size.
 */
public final class EraserDefaults {
    /** Auto-erase colour threshold. */
    public static final int DEFAULT_THRESHOLD = 30;
    /** Distance of the erase cursor above the touch point, px. */
    public static final int DEFAULT_OFFSET = 100;

    public static final int defaultThreshold = DEFAULT_THRESHOLD;
    public static final int defaultOffset = DEFAULT_OFFSET;
    /** The brush size slider starts at this size. */
    public static final float minBrushSize = 10f;

    private EraserDefaults() {
    }
}
