/*
 * An integer range over first..last that treats every range with first > last as the same empty
 * value. equals and hashCode agree on this and ignore the step.
 */
package unnamed;

public final class IntRange2 extends SteppedIntRange {
    /**
     * 1..0 is empty.
     */
    public static final IntRange2 EMPTY = new IntRange2(1, 0, 1);

    public IntRange2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof IntRange2) {
            // Two empty ranges are equal whatever their bounds.
            if (!isEmpty() || !((IntRange2) obj).isEmpty()) {
                IntRange2 intRange = (IntRange2) obj;
                if (this.first != intRange.first || this.last != intRange.last) {
                    return false;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        if (!isEmpty()) {
            return (this.first * 31) + this.last;
        }
        // All empty ranges share -1, as equals requires.
        return -1;
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    public final String toString() {
        return this.first + ".." + this.last;
    }
}
