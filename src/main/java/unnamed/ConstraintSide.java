/*
 * Nine constants with no state; NONE has ordinal zero.
 */
package unnamed;

public enum ConstraintSide {
    NONE,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    BASELINE,
    CENTER,
    CENTER_X,
    CENTER_Y;

    ConstraintSide() {

    }
}
