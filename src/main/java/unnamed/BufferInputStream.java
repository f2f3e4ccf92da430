/*
 * Exposes a RealBufferedSource as a java.io.InputStream by working directly on the source's shared
 * buffer and closed flag, with no state of its own. Each read checks the closed flag first. It
 * refills the buffer with up to 8192 bytes from the underlying source only when the buffer is
 * empty, then serves bytes from it, so bytes read here are also gone from the source. transferTo
 * drains the buffer segment by segment into the output stream and returns emptied segments to the
 * pool.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class BufferInputStream extends InputStream {
    public final RealBufferedSource source;

    public BufferInputStream(RealBufferedSource bufferedSource) {
        this.source = bufferedSource;
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        RealBufferedSource bufferedSource = this.source;
        if (!bufferedSource.closed) {
            // Reports only bytes already buffered and never pulls from the underlying source. The
            // long size is capped, so 3,000,000,000 buffered bytes report 2147483647.
            return (int) Math.min(bufferedSource.bufferField.size, 2147483647L);
        }
        throw new IOException("closed");
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // Closing the stream closes the whole source, after which every other method here throws
        // IOException("closed").
        this.source.close();
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        RealBufferedSource bufferedSource = this.source;
        if (!bufferedSource.closed) {
            Buffer2 buffer2 = bufferedSource.bufferField;
            // A refill is tried only when nothing is buffered. A result of -1 from the underlying
            // source means end of stream.
            if (buffer2.size == 0 && bufferedSource.source.read(buffer2, 8192L) == -1) {
                return -1;
            }
            // Masking turns a byte such as 0xFF, which reads as -1, into 255, so a data byte is
            // never mistaken for the end-of-stream -1.
            return buffer2.readByte() & 255;
        }
        throw new IOException("closed");
    }

    @Override // java.io.InputStream
    public final int read(byte[] data, int offset, int byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(data, "data");
        RealBufferedSource bufferedSource = this.source;
        if (!bufferedSource.closed) {
            Sentinels.checkOffsetAndCount(data.length, offset, byteCount);
            Buffer2 buffer2 = bufferedSource.bufferField;
            if (buffer2.size == 0 && bufferedSource.source.read(buffer2, 8192L) == -1) {
                return -1;
            }
            // Copies at most what is buffered, so the count returned may be smaller than
            // byteCount. No further refill is attempted.
            return buffer2.read(data, offset, byteCount);
        }
        throw new IOException("closed");
    }

    @Override
    public final String toString() {
        return this.source + ".inputStream()";
    }

    @Override // java.io.InputStream
    public final long transferTo(OutputStream outputStream) throws IOException {
        Intrinsics.checkNotNullParameter(outputStream, "out");
        RealBufferedSource bufferedSource = this.source;
        if (!bufferedSource.closed) {
            long total = 0;
            while (true) {
                Buffer2 buffer2 = bufferedSource.bufferField;
                if (buffer2.size != 0 || bufferedSource.source.read(buffer2, 8192L) != -1) {
                    long size = buffer2.size;
                    total += size;
                    Sentinels.checkOffsetAndCount(size, 0L, size);
                    Segment segment = buffer2.head;
                    long remaining = size;
                    while (remaining > 0) {
                        Intrinsics.checkNotNull(segment);
                        // Writes the smaller of the bytes still owed and the segment's readable
                        // span from pos to limit. For example, 5000 owed with 8192 readable writes
                        // 5000.
                        int min = (int) Math.min(remaining, segment.limit - segment.pos);
                        outputStream.write(segment.data, segment.pos, min);
                        int pos = segment.pos + min;
                        segment.pos = pos;
                        long written = min;
                        buffer2.size -= written;
                        remaining -= written;
                        // A fully read segment is unlinked from the head and recycled. The next
                        // segment becomes both the buffer head and the loop's cursor.
                        if (pos == segment.limit) {
                            Segment next = segment.pop();
                            buffer2.head = next;
                            SegmentPool.recycle(segment);
                            segment = next;
                        }
                    }
                } else {
                    // Reached only when the buffer is empty and the refill hits end of stream.
                    // total counts every byte written across all refills.
                    return total;
                }
            }
        } else {
            throw new IOException("closed");
        }
    }
}
