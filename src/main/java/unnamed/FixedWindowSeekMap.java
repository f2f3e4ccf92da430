/*
 * Answers seek queries for one stream by passing seekability, seek points and duration to the
 * IndexedSeekMap built in the constructor, which holds a single entry. The constructor also
 * derives a window count from the span between startUs and endUs and from the duration.
 * getPositionUs takes the floor match for the time among the map's keys and returns the value at
 * that index.
 */
package unnamed;

import java.math.RoundingMode;

/**
 * A {@link SeekPositionMap} backed by a single index entry that maps the start position to time zero.
 */
public final class FixedWindowSeekMap implements SeekPositionMap {

    public final IndexedSeekMap segments;

    public final int segmentCount;
    public final long startUs;
    public final long endUs;

    public FixedWindowSeekMap(long durationUs, long startUs, long endUs) {
        this.segments =
                new IndexedSeekMap(new long[] {startUs}, new long[] {0}, durationUs);

        this.startUs = startUs;
        this.endUs = endUs;

        // Stays at this negative value when durationUs equals the marker constant tested below, or
        // when the scaled span is zero, negative or above Integer.MAX_VALUE.
        int segmentCount = -2147483647;
        if (durationUs != -9223372036854775807L) {
            long avgBytesPerSegment = ArrayUtils.scaleValue(endUs - startUs, 8, durationUs, RoundingMode.HALF_UP);
            if (avgBytesPerSegment > 0L && avgBytesPerSegment <= Integer.MAX_VALUE) {
                segmentCount = (int) avgBytesPerSegment;
            }
        }
        this.segmentCount = segmentCount;
    }

    @Override
    public long getEndUs() {
        return endUs;
    }

    @Override
    public long getStartUs() {
        return startUs;
    }

    @Override
    public boolean isSeekable() {
        return segments.isSeekable();
    }

    @Override
    public long getPositionUs(long timeUs) {
        LongList positions = segments.values;
        // With no values there is no index to look up, so the same marker value used in the
        // constructor is returned instead.
        if (positions.size == 0) {
            return -9223372036854775807L;
        } else {
            return positions.get(ArrayUtils.searchFloor(segments.keys, timeUs));
        }
    }

    @Override
    public ObjectPair getSeekPoints(long timeUs) {
        return segments.getSeekPoints(timeUs);
    }

    @Override
    public int getWindowCount() {
        return segmentCount;
    }

    @Override
    public long getDurationUs() {
        return segments.durationUs;
    }

}
