package unnamed;

/**
 * Two motion levels: standard motion or reduced motion.
 */
public enum MotionPreference {
    STANDARD_MOTION,
    REDUCED_MOTION
}
