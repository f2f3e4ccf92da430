/*
 * Value type holding a lower and an upper Bound that is itself usable as a Bound, with equality,
 * hashing and text form all built from both ends.
 */
package unnamed;

public final class BetweenRange extends ActivityUtils implements Bound {
    public final Bound min;

    public final Bound max;

    public BetweenRange(Bound bound, Bound bound2) {
        this.min = bound;
        this.max = bound2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BetweenRange)) {
            return false;
        }
        BetweenRange between = (BetweenRange) other;
        if (!this.min.equals(between.min)) {
            return false;
        }
        return this.max.equals(between.max);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination, so equal ranges hash alike, while swapping min
        // and max usually changes the hash.
        return (this.min.hashCode() * 31) + this.max.hashCode();
    }

    @Override
    public final String toString() {
        return "Between(min=" + this.min + ", max=" + this.max + ")";
    }
}
