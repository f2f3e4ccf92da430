package unnamed;

/**
 * Angle units of the ruler controls.
 */
public final class HelperUnits {
    /** One full turn, in degrees. */
    public static final float FULL_ANGLE_DEGREES = 360.0F;

    private HelperUnits() {
    }
}
