/*
 * Two shared instances, both built with 17 and passed unchanged to the ActivityChecks constructor.
 */
package unnamed;

public final class FixedSizeSpec extends ActivityChecks {
    public static final FixedSizeSpec TYPE_ONE = new FixedSizeSpec(17);
    public static final FixedSizeSpec TYPE_TWO = new FixedSizeSpec(17);

    public FixedSizeSpec(int i) {
        super(i);
    }
}
