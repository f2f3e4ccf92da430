/*
 * Enumerates ten named animation styles, the first being NONE.
 */
package unnamed;

public enum AnimationType {
    NONE,
    COLOR,
    SCALE,
    WORM,
    SLIDE,
    FILL,
    THIN_WORM,
    DROP,
    SWAP,
    SCALE_DOWN
}
