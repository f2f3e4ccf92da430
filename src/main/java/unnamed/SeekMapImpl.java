/*
 * A seek map whose behaviour is set by mode. Mode 0 takes the earliest seek point across a group
 * of VBR tables. Mode 1 maps a time to a frame through a FrameSeeker's table of frame times and
 * byte positions, adding a stored byte offset. Any other mode is unseekable and returns the fixed
 * pair built in the constructor. The duration is the stored value, except in mode 1, where it
 * comes from the FrameSeeker.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;

public class SeekMapImpl implements Callback3 {
    public final Object source;
    // Duration for modes 0 and 2, byte offset added to seek positions for mode 1
    public final long durationOrPosition;
    public int mode;

    public SeekMapImpl(long durationUs) {
        this(durationUs, 0L);
        mode = 2;
    }

    public SeekMapImpl(long durationUs, long startPosition) {
        this.mode = 2;
        this.durationOrPosition = durationUs;
        // A zero start gives SeekPoint.START. Otherwise the point is at time 0 with that byte
        // position, and both halves of the pair are that same point.
        SeekPoint startPoint = startPosition == 0L ? SeekPoint.START : new SeekPoint(0L, startPosition);
        this.source = new ObjectPair(startPoint, startPoint);
    }

    /**
     * The type of obj must match the mode: SeekTableGroup for 0, FrameSeeker for 1, ObjectPair for
     * any other value. Otherwise getSeekPoints throws a ClassCastException.
     */
    public SeekMapImpl(Object obj, long durationOrPosition, int i) {
        this.mode = i;
        this.source = obj;
        this.durationOrPosition = durationOrPosition;
    }

    @Override
    public final boolean isSeekable() {
        switch (mode) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final ObjectPair getSeekPoints(long timeUs) {
        switch (mode) {
            case 0: {
                SeekTableGroup group = (SeekTableGroup) source;
                // Table 0 is read without a check, so the group must hold at least one table.
                ObjectPair bestPair = group.tables[0].seekPoints(timeUs);
                int i = 1;
                while (true) {
                    VbrSeekTable[] tables = group.tables;
                    if (i >= tables.length) {
                        return bestPair;
                    }
                    ObjectPair nextPair = tables[i].seekPoints(timeUs);
                    // Keeps the pair whose first point has the earliest time; on a tie, the
                    // earlier table's pair stays.
                    if (nextPair.first.timeUs < bestPair.first.timeUs) {
                        bestPair = nextPair;
                    }
                    i++;
                }
            }
            case 1: {
                FrameSeeker seeker = (FrameSeeker) source;
                Assertions.checkNotNull(seeker.table);
                DeviceInfo3 table = seeker.table;
                long[] frameTimes = (long[]) table.first;
                // Converts microseconds to timescale units, clamps to 0 through frameCount-1, and
                // takes the floor match. Example: timescale 1000 and timeUs 2,500,000 give 2500;
                // with frame times 0, 1000, 2000, 3000 (and frameCount above 2500), index 2 is
                // chosen.
                int index = ArrayUtils.binarySearchFloor(frameTimes, ArrayUtils.constrain(seeker.timescale * timeUs / 1000000L, 0L, seeker.frameCount - 1L), false);
                // When no frame time is at or below the target, index is -1, and both time and
                // byte position fall back to 0.
                long frameTime = index == -1 ? 0L : frameTimes[index];
                long[] framePositions = (long[]) table.second;
                long framePosition = index != -1 ? framePositions[index] : 0L;
                int timescale = seeker.timescale;
                long seekTimeUs = frameTime * 1000000L / timescale;
                long offset = this.durationOrPosition;
                // The stored offset is added to every byte position. Continuing the example, frame
                // time 2000 becomes 2,000,000 µs.
                SeekPoint seekPoint = new SeekPoint(seekTimeUs, framePosition + offset);
                // An exact hit, or the last frame, returns a single point. Otherwise the next
                // frame is added so the pair brackets the target: 2,000,000 and 3,000,000 in the
                // example.
                if (seekTimeUs != timeUs && index != frameTimes.length - 1) {
                    index++;
                    long nextTimeUs = frameTimes[index] * 1000000L / timescale;
                    SeekPoint nextPoint = new SeekPoint(nextTimeUs, offset + framePositions[index]);
                    return new ObjectPair(seekPoint, nextPoint);
                }
                return new ObjectPair(seekPoint, seekPoint);
            }
            default:
                return (ObjectPair) source;
        }
    }

    @Override
    public final long getDurationUs() {
        switch (mode) {
            case 0:
                return durationOrPosition;
            case 1:
                return ((FrameSeeker) source).getDurationUs();
            default:
                return durationOrPosition;
        }
    }
}
