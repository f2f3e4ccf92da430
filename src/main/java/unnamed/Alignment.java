/*
 * Lists three horizontal placements: left, right and centered.
 */
package unnamed;

public enum Alignment {
    LEFT_ALIGN,
    RIGHT_ALIGN,
    CENTER
}
