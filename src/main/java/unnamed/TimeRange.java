/*
 * Holds a start and an end time as two longs.
 */
package unnamed;

public final class TimeRange {

    public long startTime;

    public long endTime;

    public TimeRange() {
        // Both default to Long.MIN_VALUE + 1 rather than 0, while the int constructor leaves both
        // at 0.
        startTime = -9223372036854775807L;
        endTime = -9223372036854775807L;
    }

    public TimeRange(long start, long end) {
        this.startTime = start;
        this.endTime = end;
    }

    public TimeRange(long start, long end, int ignored) {
        this.startTime = start;
        this.endTime = end;
    }

    public TimeRange(int ignored) {}
}
