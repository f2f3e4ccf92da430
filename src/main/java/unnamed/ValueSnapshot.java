/*
 * Immutable copy of the timestamp, ratio and duration that a LoadingInfoBuilder held when this was
 * constructed, so later builder changes do not reach it. Two snapshots are equal when all three
 * values match.
 */
package unnamed;

import java.util.Objects;

public final class ValueSnapshot {
    public final long timestampMillis;
    public final float ratio;
    public final long durationMillis;

    public ValueSnapshot(LoadingInfoBuilder builder) {
        this.timestampMillis = builder.timestampMillis;
        this.ratio = builder.ratio;
        this.durationMillis = builder.durationMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueSnapshot)) {
            return false;
        }
        ValueSnapshot valueSnapshot = (ValueSnapshot) obj;
        // The ratio is compared with ==, so a snapshot whose ratio is NaN equals only itself,
        // through the identity check.
        return this.timestampMillis == valueSnapshot.timestampMillis
                && ratio == valueSnapshot.ratio
                && durationMillis == valueSnapshot.durationMillis;
    }

    public final int hashCode() {
        return Objects.hash(Long.valueOf(timestampMillis), Float.valueOf(ratio), Long.valueOf(durationMillis));
    }
}
