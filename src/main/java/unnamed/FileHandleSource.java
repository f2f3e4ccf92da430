/*
 * Reads bytes from a FileHandle's RandomAccessFile into a Buffer2, starting at a per-source
 * position that advances with each successful read. read fills the sink's writable tail segments
 * under the handle's monitor, seeking before every chunk so that several sources can share one
 * file. close decrements the handle's open stream count under its ReentrantLock and closes the
 * file only when this was the last stream and the handle itself is already closed.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.Intrinsics;

public final class FileHandleSource implements Source {
   public boolean closed;
   public final FileHandle fileHandle;
   /**
    * File offset of the next read; end-of-file results leave it unchanged.
    */
   public long position;

   public FileHandleSource(FileHandle fileHandle, long position) {
      Intrinsics.checkNotNull(fileHandle, "fileHandle");
      this.fileHandle = fileHandle;
      this.position = position;
   }

   @Override
   public long read(Buffer2 sink, long byteCount) {
      try {
         Intrinsics.checkNotNull(sink, "sink");
         if (this.closed) {
            throw new IllegalStateException("closed");
         }
         FileHandle handle = this.fileHandle;
         long fileOffset = this.position;
         if (byteCount < 0L) {
            String message = StringConcat.of(byteCount, "byteCount < 0: ");
            throw new IllegalArgumentException(message.toString());
         }
         // Reading stops at end = position + byteCount; e.g. position 100 and byteCount 20000 loop
         // until offset 20100 unless the file ends first.
         long end = byteCount + fileOffset;
         long currentOffset = fileOffset;
         long result;
         while (true) {
            if (currentOffset < end) {
               DataSegment tail = sink.writableSegment(1);
               byte[] data = tail.data;
               int limit = tail.limit;
               // Each chunk is capped by the free room in the tail segment, 8192 minus limit; a
               // tail with limit 8000 takes at most 192 bytes before the next segment is
               // requested.
               int toRead = (int) Math.min(end - currentOffset, 8192 - limit);
               int readCount;
               synchronized (handle) {
                  Intrinsics.checkNotNull(data, "array");
                  // Seeking inside the synchronized block keeps the seek and the reads together
                  // against other readers of the same handle.
                  handle.randomAccessFile.seek(currentOffset);
                  readCount = 0;
                  while (readCount < toRead) {
                     int read = handle.randomAccessFile.read(data, limit + readCount, toRead - readCount);
                     if (read != -1) {
                        readCount += read;
                        continue;
                     }
                     // End of file: nothing read at all means -1
                     if (readCount == 0) {
                        readCount = -1;
                     }
                     break;
                  }
               }
               if (readCount != -1) {
                  tail.limit += readCount;
                  long readLength = readCount;
                  currentOffset += readLength;
                  sink.size += readLength;
                  continue;
               }
               // Release the unused tail segment
               if (tail.pos == tail.limit) {
                  sink.head = tail.pop();
                  SegmentCache.recycle(tail);
               }
               // -1 is returned only when nothing was read in this call; otherwise the partial
               // count is returned and added to position.
               if (fileOffset == currentOffset) {
                  result = -1L;
                  break;
               }
            }
            result = currentOffset - fileOffset;
            break;
         }
         if (result != -1L) {
            this.position += result;
         }

         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Timeout timeout() {
      return Timeout.NONE;
   }

   @Override
   public void close() throws IOException {
      if (!this.closed) {
         this.closed = true;
         FileHandle handle = this.fileHandle;
         ReentrantLock lock = handle.lock;
         lock.lock();

         try {
            // The file is closed only when this was the last open stream and the handle was
            // already closed; in any other case the method returns and the file stays open.
            if (--handle.openStreamCount != 0) {
               return;
            }

            if (!handle.closed) {
               return;
            }
         } finally {
            lock.unlock();
         }

         // The close itself runs outside the lock but under the handle's monitor, the same one
         // read synchronizes on.
         synchronized(handle) {
            handle.randomAccessFile.close();
         }
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
