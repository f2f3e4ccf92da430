package unnamed;

/**
 * Default values of the drawing tools, shared by the brush screens.
 */
public final class DrawingDefaults {
    /** Brush and eraser size a new drawing starts with, the same 15 the drawing screen uses. */
    public static float defaultSize = 15.0f;

    private DrawingDefaults() {
    }
}
