/*
 * Presents a sequence of segments, parsed one at a time from a tagged source, as one continuous
 * InputStream. readNextSegment reads a single tag byte and asks the callback to parse it; it
 * returns null at end of input and fails on any object that is not a Segment. Both read methods
 * open the first segment lazily and move on to the next segment whenever the current one is used
 * up.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SegmentedInputStream extends InputStream {
    public InputStream current;
    /**
     * True until the first segment has been opened; once it is false and current is null, the
     * stream is finished.
     */
    public boolean hasMore = true;
    public final DatabaseCallback source;

    public SegmentedInputStream(DatabaseCallback databaseCallback) {
        this.source = databaseCallback;
    }

    public final Segment readNextSegment() throws IOException {
        DatabaseCallback databaseCallback = this.source;
        int tag = ((LimitedInputStream) databaseCallback.input).read();

        ValueSupplier2 objectFromTag;

        if (tag < 0) {
            objectFromTag = null;
        } else {
            objectFromTag = databaseCallback.parseObject(tag);
        }

        if (objectFromTag == null) {
            return null;
        }
        if (objectFromTag instanceof Segment) {
            return (Segment) objectFromTag;
        }
        // Any object other than a segment in the sequence is treated as malformed input.
        throw new IOException("unknown object encountered: " + objectFromTag.getClass());
    }

    @Override
    public final int read() throws IOException {
        if (this.current == null) {
            if (!this.hasMore) {
                return -1;
            }

            Segment segment = readNextSegment();
            if (segment == null) {
                return -1;
            }
            this.hasMore = false;
            this.current = segment.openStream();
        }

        // Loops because a segment may be empty: each exhausted segment is replaced until a byte is
        // found or no segments remain.
        while (true) {
            int peek = this.current.read();
            if (peek >= 0) {
                return peek;
            }

            Segment segment = readNextSegment();
            if (segment == null) {
                // With current cleared and hasMore false, every later read returns -1 at once.
                this.current = null;
                return -1;
            }


            this.current = segment.openStream();
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        if (this.current == null) {
            if (!this.hasMore) {
                return -1;
            }

            Segment segment = readNextSegment();
            if (segment == null) {
                return -1;
            }

            this.hasMore = false;
            this.current = segment.openStream();
        }

        int i3 = 0;
        while (true) {
            // Fills the remaining space from the current segment; for example, asking for 10 bytes
            // with 4 left in one segment and 6 in the next returns 10 after two reads.
            int read = this.current.read(bArr, i + i3, i2 - i3);
            if (read >= 0) {
                i3 += read;
                if (i3 == i2) {
                    return i3;
                }
            } else {
                Segment segment = readNextSegment();
                if (segment == null) {
                    this.current = null;
                    // Bytes already copied are returned even though the data has ended; -1 only
                    // means that nothing was read.
                    if (i3 >= 1) {
                        return i3;
                    }
                    return -1;
                }

                this.current = segment.openStream();
            }
        }
    }
}
