/*
 * Immutable value holding an MP4 creation time, modification time and timescale, compared, hashed
 * and printed by all three fields.
 */
package unnamed;

import com.google.common.primitives.Longs;

public final class Mp4Timestamp implements Named {
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp mp4Timestamp = (Mp4Timestamp) o;
        // All three fields must match; instanceof is enough because the class is final.
        if (this.creationTime == mp4Timestamp.creationTime && this.modificationTime == mp4Timestamp.modificationTime && this.timescale == mp4Timestamp.timescale) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A 31-based hash over Guava Longs.hashCode of each field, seeded with 527; all-zero
        // fields give (527*31)*31 = 506447.
        return Longs.hashCode(this.timescale) + ((Longs.hashCode(this.modificationTime) + ((Longs.hashCode(this.creationTime) + 527) * 31)) * 31);
    }

    @Override
    public final String toString() {
        long j = this.creationTime;
        long j2 = this.modificationTime;
        long j3 = this.timescale;
        // 70 is only the starting capacity; the builder grows for longer numbers.
        StringBuilder sb = new StringBuilder(70);
        sb.append("Mp4Timestamp: creation time=");
        sb.append(j);
        sb.append(", modification time=");
        sb.append(j2);
        sb.append(", timescale=");
        sb.append(j3);
        return sb.toString();
    }
}
