package unnamed;

/**
 * Which side of a flip view is showing.
 */
public enum FlipState {
    FRONT_SIDE,
    BACK_SIDE
}
