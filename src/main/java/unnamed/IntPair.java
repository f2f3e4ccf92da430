package unnamed;

/**
 * Immutable pair of int values.
 */
public final class IntPair {

    /**
     * Both values are fixed at construction, and no range is enforced.
     */
    public final int first;

    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
