/*
 * Converts between playback time and byte position in an audio stream using a table indexed by
 * percent of duration, 0 to 99. Each table entry is a byte position scaled so that 256 equals the
 * data size. getTimeUs finds a position's bucket and interpolates to a time, and getSeekPoints
 * does the reverse for a time. Without a table, every position maps to time zero and every time
 * maps to the first byte after the header.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;

public final class SeekTableMap implements AudioSeeker {

    public final long dataSize;
    public final long[] seekTable;
    public final long dataStart;
    public final int headerSize;
    public final long durationUs;
    public final int bitrate;
    public final long endPosition;

    public SeekTableMap(long j, int i, long j2, int i2, long j3, long[] jArr) {
        this.dataStart = j;
        this.headerSize = i;
        this.durationUs = j2;
        this.bitrate = i2;
        this.dataSize = j3;
        this.seekTable = jArr;
        // A data size of -1 means unknown, so the end position is also -1.
        this.endPosition = j3 != -1 ? j + j3 : -1;
    }

    @Override
    public final long getDataEndPosition() {
        return this.endPosition;
    }

    @Override
    public final long getDataStartPosition() {
        return this.dataStart + this.headerSize;
    }

    @Override
    public final boolean isSeekable() {
        return this.seekTable != null;
    }

    @Override
    public final long getTimeUs(long j) {
        long j2 = j - this.dataStart;
        if (!isSeekable() || j2 <= this.headerSize) {
            return 0;
        }
        long[] jArr = this.seekTable;
        Assertions.checkNotNull(jArr);
        // Offset j2 is relative to dataStart. For dataSize 10,000 and j2 5,000, d = 128. If entry
        // 49 is 120, entry 50 is 130 and the duration is 100 s, the bucket spans 49 s to 50 s and
        // the result is 49 s + 0.8 × 1 s = 49.8 s.
        double d = (j2 * 256.0) / this.dataSize;
        int d2 = ArrayUtils.binarySearchFloor(jArr, (long) d, true);
        long j3 = this.durationUs;
        long j4 = ((long) d2) * j3;
        long j5 = 100;
        long j6 = j4 / j5;
        long j7 = jArr[d2];
        long j8 = (d2 + 1);
        long j9 = (j8 * j3) / j5;
        // The last bucket ends at 256, the scaled end of the data.
        if (d2 == 99) {
            j = 256;
        } else {
            j = jArr[d2 + 1];
        }
        long j10 = j;
        // Equal neighbouring entries would divide by zero, so the bucket's start time is returned.
        return j7 == j10 ? j6 : Math.round((d - ((double) j7)) / ((double) (j10 - j7)) * ((double) (j9 - j6))) + j6;
    }

    @Override
    public final ObjectPair getSeekPoints(long j) {
        if (!isSeekable()) {
            // The same point is given twice because it is exact, not a pair around the target.
            SeekPoint seekPoint = new SeekPoint(0, this.dataStart + this.headerSize);
            return new ObjectPair(seekPoint, seekPoint);
        }
        long i = ArrayUtils.constrainValue(j, 0, this.durationUs);
        // The time is clamped to [0, duration] and then taken as a percent. For a 200 s duration,
        // 50 s gives 25, which interpolates between entries 25 and 26 with a fraction of 0.
        double d = (i * 100.0) / ((double) this.durationUs);
        double d2 = 0;
        if (!(d <= d2)) {
            if (d >= ((double) 100)) {
                d2 = (double) 256;
            } else {
                int i2 = (int) d;
                long[] jArr = this.seekTable;
                Assertions.checkNotNull(jArr);
                double d3 = (double) jArr[i2];
                d2 = d3 + (d - ((double) i2)) * ((i2 == 99 ? 256.0 : jArr[i2 + 1]) - d3);
            }
        }
        double d4 = (double) this.dataSize;
        // The byte offset is clamped to [headerSize, dataSize − 1] from dataStart, so a seek never
        // lands in the header or past the data.
        SeekPoint seekPoint = new SeekPoint(i, this.dataStart + ArrayUtils.constrainValue(Math.round((d2 / 256.0) * d4), (long) this.headerSize, this.dataSize - ((long) 1)));
        return new ObjectPair(seekPoint, seekPoint);
    }

    @Override
    public final int getAverageBitrate() {
        return this.bitrate;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
