/*
 * Holds a growing byte sequence in fixed 512-byte blocks kept in an ArrayList, so growing never
 * copies earlier data. readFrom appends bytes from an InputStream at the current end: it first
 * reserves blocks through ensureCapacity, then fills them block by block. byteAt and readAt read
 * back by absolute position, and size marks the logical end.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class GrowableByteBuffer2 {
  public Object blocks;
  public int pendingCount = 0;
  public long size;
  public GrowableByteBuffer2() {
    this.blocks = new ArrayList();
  }

  /**
   * Returns the number of bytes stored; size is raised before reading and lowered again if the
   * stream ends early.
   */
  public int readFrom(InputStream source, int visibleCount) throws IOException {
    if (visibleCount <= 0) {
      return 0;
    } else {
      int readChunk = 512;
      long start = this.size;
      this.ensureCapacity(start + (long)visibleCount - 1L);
      // A position splits into block = position / 512 and offset = position % 512; e.g. start 500
      // with 100 bytes fills 12 bytes of block 0, then 88 of block 1.
      int blockIndex = (int)(start >> 9);
      int blockOffset = (int)(start & 511L);
      int total = 0;

      while(visibleCount > 0) {
        byte[] block = (byte[])((ArrayList)this.blocks).get(blockIndex);
        int chunk = Math.min(readChunk - blockOffset, visibleCount);
        visibleCount -= chunk;
        total += chunk;

        while(true) {
          while(chunk > 0) {
            int read = source.read(block, blockOffset, chunk);
            if (read < 0) {
              // shrink to the bytes actually read
              this.size -= (long)(visibleCount + chunk);
              // total already counted the whole chunk, so subtracting the unread remainder gives
              // the bytes actually stored.
              return total - chunk;
            }

            chunk -= read;
            blockOffset += read;
          }

          ++blockIndex;
          blockOffset = 0;
          break;
        }
      }

      return total;
    }
  }

  public int byteAt(long position) {
    if (position >= this.size) {
      return -1;
    } else {
      int blockIndex = (int)(position >> 9);
      int offset = (int)(position & 511L);
      return ((byte[])((ArrayList)this.blocks).get(blockIndex))[offset] & 255;
    }
  }

  /**
   * Copies only up to the end of the block holding position, so a caller wanting more must call
   * again with an advanced position.
   */
  public int readAt(long position, byte[] buffer, int offset, int length) {
    if (length <= buffer.length - offset && length >= 0 && offset >= 0) {
      if (length == 0) {
        return 0;
      } else if (position >= this.size) {
        return -1;
      } else {
        if (length + position > this.size) {
          length = (int)(this.size - position);
        }

        byte[] block = (byte[])((ArrayList)this.blocks).get((int)(position >> 9));
        int blockOffset = (int)(position & 511L);
        int count = Math.min(length, 512 - blockOffset);
        System.arraycopy(block, blockOffset, buffer, offset, count);
        return count;
      }
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Sets size to lastIdx + 1 even when that is smaller than before; blocks are only ever added
   * here.
   */
  public void ensureCapacity(long lastIdx) {
    int lastBlock = (int)(lastIdx >> 9);
    ArrayList blockList = (ArrayList)this.blocks;

    byte[] block;
    int missing;
    for(missing = lastBlock - blockList.size() + 1; missing > 0; --missing) {
      block = new byte[512];
      blockList.add(block);
    }

    this.size = lastIdx + 1L;
  }

  public GrowableByteBuffer2(int i) {}
}
