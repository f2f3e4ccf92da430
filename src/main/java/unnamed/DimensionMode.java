package unnamed;

/**
 * How a laid-out widget's size is given on one axis.
 */
public enum DimensionMode {
    FIXED,
    WRAP_CONTENT,
    MATCH_CONSTRAINT,
    MATCH_PARENT
}
