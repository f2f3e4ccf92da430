/*
 * A ValueBase that adds a mutable int count.
 */
package unnamed;

public final class ValueState extends ValueBase {
    public int count;
}
