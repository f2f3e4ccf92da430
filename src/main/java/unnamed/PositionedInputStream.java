/*
 * Presents a SeekableSource as an InputStream with its own read position. Each call first seeks
 * the source to that position, so other users may move the source between calls without this
 * stream losing its place. Reads advance the position by the bytes actually returned.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class PositionedInputStream extends InputStream {

    public final SeekableSource source;
    public long position;

    public PositionedInputStream(SeekableSource source) {
        this.source = source;
        this.position = 0;
    }

    @Override
    public final int available() throws IOException {
        source.seek(position);
        long available = source.length() - source.getPosition();
        // Clamps the remaining byte count to an int, so 3 GiB left reports Integer.MAX_VALUE.
        return (available > Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int) available;
    }

    @Override
    public final int read() throws IOException {
        source.seek(position);
        if (source.isEOF()) {
            return -1;
        }
        int b = source.read();
        if (b != -1) {
            position++;
        } else {
            source.getPosition();
        }
        return b;
    }

    @Override
    public final int read(final byte[] b, final int off, final int len) throws IOException {
        source.seek(position);
        if (source.isEOF()) {
            return -1;
        }
        final int n = source.read(b, off, len);
        if (n != -1) {
            position += n;
        } else {
            source.getPosition();
        }
        return n;
    }

    @Override
    public final long skip(final long n) throws IOException {
        source.seek(position);
        source.seek(position + n);
        position += n;
        // Always reports n as skipped, even past the source's end or for a negative n, which moves
        // the position backwards.
        return n;
    }
}
