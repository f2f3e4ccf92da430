package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * Contract for indexing timed segments by a long media time, with operations to append, look up,
 * move between times, prune and clear.
 */
public interface TimeIndex {

    boolean tryAppend(TimedSegments segments, long mediaTimeUs);

    ImmutableList getSegmentsAt(long mediaTimeUs);

    long floorTime(long mediaTimeUs);

    long nextTimeAfter(long mediaTimeUs);

    void removeBefore(long mediaTimeUs);

    void clear();
}
