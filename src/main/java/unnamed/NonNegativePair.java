/*
 * Immutable pair of two non-negative longs with value equality. The constructor rejects negative
 * values through Assertions.checkArgument, and ZERO is a shared (0, 0) instance.
 */
package unnamed;

public final class NonNegativePair {
    public static final NonNegativePair ZERO;
    public final long first;
    public final long second;

    static {
        NonNegativePair zero = new NonNegativePair(0L, 0L);
        new NonNegativePair(Long.MAX_VALUE, Long.MAX_VALUE);
        new NonNegativePair(Long.MAX_VALUE, 0L);
        new NonNegativePair(0L, Long.MAX_VALUE);
        ZERO = zero;
    }

    public NonNegativePair(long first, long second) {
        Assertions.checkArgument(first >= 0);
        Assertions.checkArgument(second >= 0);
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NonNegativePair.class != obj.getClass()) {
            return false;
        }
        NonNegativePair nonNegativePair = (NonNegativePair) obj;
        return this.first == nonNegativePair.first && this.second == nonNegativePair.second;
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits before mixing. For example, (2, 3) hashes to 2*31+3
        // = 65, and pairs that differ only above bit 31 get the same hash.
        return (((int) this.first) * 31) + ((int) this.second);
    }
}
