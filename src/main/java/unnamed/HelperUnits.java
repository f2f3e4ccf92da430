package unnamed;

/**
 * Angle units of the rotation ruler, which runs 0-360 with an unrotated sticker in the middle.
 */
public final class HelperUnits {
    /** The ruler value of an unrotated sticker: the middle of the ruler, half of a full turn. */
    public static final float FULL_ANGLE_DEGREES = 180.0F;

    private HelperUnits() {
    }
}
