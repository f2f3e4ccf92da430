/*
 * Mutable integer rectangle edges, left, top, right and bottom, extending IntPoint.
 */
package unnamed;

public final class IntRectHolder
extends IntPoint {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
