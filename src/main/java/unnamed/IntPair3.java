/*
 * Immutable holder of two int values as public final fields.
 */
package unnamed;

public final class IntPair3 {
    public final int first;
    public final int second;

    public IntPair3(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
