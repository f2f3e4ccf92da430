/*
 * Nine anchor positions, each pairing a horizontal and a vertical alignment.
 */
package unnamed;

public enum AlignmentPosition {
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    CENTER_TOP,
    CENTER,
    CENTER_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM
}
