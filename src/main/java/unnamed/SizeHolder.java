/*
 * A mutable width and height pair that implements RangeInterface.
 */
package unnamed;

public final class SizeHolder
implements RangeInterface {
    public int width;
    public int height;
}
