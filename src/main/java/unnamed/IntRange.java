/*
 * Mutable pair of int bounds, rangeStart and rangeEnd, with no checks.
 */
package unnamed;

public class IntRange implements RangeInterface {

    public int rangeStart, rangeEnd;
}
