/*
 * Seek table built from two arrays of equal length, positions and timesUs, that are read at the
 * same index. A time lookup finds an index in timesUs with a binary search and returns the
 * position at that index. The duration, the data bounds and the block size are fixed at
 * construction and returned as given. The map always reports itself as seekable.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;

public final class IndexedSeekMap implements StreamSeeker {
   public final long[] positions;
   public final long[] timesUs;
   public final long durationUs;
   public final long dataStartPosition;
   public final long dataEndPosition;
   public final int blockSize;

   /**
    * The arrays are stored as passed, not copied, so changes made by the caller later show up in
    * lookups.
    */
   public IndexedSeekMap(long[] positions, long[] timesUs, long durationUs, long dataStartPosition, long dataEndPosition, int blockSize) {
      this.positions = positions;
      this.timesUs = timesUs;
      this.durationUs = durationUs;
      this.dataStartPosition = dataStartPosition;
      this.dataEndPosition = dataEndPosition;
      this.blockSize = blockSize;
   }

   @Override
   public final long getChunkOffset(long timeUs) {
      // The index that binarySearchFloor picks in timesUs is used to read positions. Both arrays
      // must therefore be sorted in the same order and have the same length.
      return this.positions[ArrayUtils.binarySearchFloor(this.timesUs, timeUs, true)];
   }

   @Override
   public final long getDataEndPosition() {
      return this.dataEndPosition;
   }

   @Override
   public final long getDataStartPosition() {
      return this.dataStartPosition;
   }

   @Override
   public final long getDurationUs() {
      return this.durationUs;
   }

   @Override
   public final ObjectPair getSeekPoints(long timeUs) {
      long[] positionsArray = this.positions;
      int index = ArrayUtils.binarySearchFloor(positionsArray, timeUs, true);
      long pointPosition = positionsArray[index];
      SeekPoint floorPoint = new SeekPoint(pointPosition, this.timesUs[index]);
      if (pointPosition < timeUs && index != positionsArray.length - 1) {
         ++index;
         return new ObjectPair(floorPoint, new SeekPoint(positionsArray[index], this.timesUs[index]));
      } else {
         return new ObjectPair(floorPoint, floorPoint);
      }
   }

   @Override
   public final boolean isSeekable() {
      // Always true, whatever the table holds.
      return true;
   }

   @Override
   public final int getBlockSize() {
      return this.blockSize;
   }
}
