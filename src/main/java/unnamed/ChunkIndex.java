/*
 * Indexes media chunks by start time, byte offset, size and duration, and answers seek requests
 * from those parallel arrays. The total duration is fixed at construction as the last chunk's
 * start time plus its duration. A seek takes the chunk index that ArrayUtils.findFloorIndex
 * returns for the target time. It gives back that chunk's point alone, or that point paired with
 * the next chunk's point.
 */
package unnamed;

import java.util.Arrays;
import androidx.media3.extractor.SeekPoint;

public final class ChunkIndex implements Callback3 {
  /**
   * The size (in bytes) of data chunks.
   */
  public final int[] sizes;
  /**
   * The offset (in bytes) of data chunks.
   */
  public final long[] offsets;
  /**
   * The number of chunks.
   */
  public final int sampleCount;

  public final long[] durationsUs;
  public final long totalDurationUs;
  /**
   * The start time of each chunk, in microseconds.
   */
  public final long[] timesUs;

  public ChunkIndex(
      final int[] sizes,
      final long[] offsets,
      final long[] durationsUs,
      final long[] timesUs) {
    this.sizes = sizes;
    this.offsets = offsets;
    this.durationsUs = durationsUs;
    this.timesUs = timesUs;
    sampleCount = sizes.length;
    if (sampleCount > 0) {
      // The arrays are read as parallel, so durationsUs and timesUs must be at least as long as
      // sizes. Example: a last chunk starting at 9000000 us with a duration of 1000000 us gives a
      // total of 10000000 us.
      totalDurationUs = durationsUs[sampleCount - 1] + timesUs[sampleCount - 1];
    } else {
      totalDurationUs = 0;
    }
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public ObjectPair getSeekPoints(final long timeUs) {
    final int chunkIndex = ArrayUtils.findFloorIndex(this.timesUs, timeUs, true);
    final SeekPoint seekPoint0 = new SeekPoint(this.timesUs[chunkIndex], this.offsets[chunkIndex]);
    // When the chunk starts at or after the target, or is the last chunk, there is no later chunk
    // to bracket the target, so the same point fills both slots.
    if (this.timesUs[chunkIndex] >= timeUs || chunkIndex == sampleCount - 1) {
      return new ObjectPair(seekPoint0, seekPoint0);
    } else {
      final SeekPoint seekPoint1 =
          new SeekPoint(this.timesUs[chunkIndex + 1], this.offsets[chunkIndex + 1]);
      return new ObjectPair(seekPoint0, seekPoint1);
    }
  }

  @Override
  public long getDurationUs() {
    return totalDurationUs;
  }

  @Override
  public String toString() {
    return "ChunkIndex(length="
        + sampleCount
        + ", sizes="
        + Arrays.toString(sizes)
        + ", offsets="
        + Arrays.toString(offsets)
        + ", timeUs="
        + Arrays.toString(timesUs)
        + ", durationsUs="
        + Arrays.toString(durationsUs)
        + ")";
  }
}
