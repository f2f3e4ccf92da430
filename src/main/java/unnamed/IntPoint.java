/*
 * Mutable pair of integer x and y coordinates with no behavior.
 */
package unnamed;

public class IntPoint implements RangeInterface {
    public int x;
    public int y;
}
