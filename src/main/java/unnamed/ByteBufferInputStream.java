/*
 * Exposes a ByteBuffer as an InputStream by reading from a private slice of it. Reads, mark and
 * reset move only the slice's own position, so the source buffer's position is never changed.
 * available reports the bytes that remain, and mark/reset map directly onto the slice's own mark.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.InvalidMarkException;

public final class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;

    public ByteBufferInputStream(ByteSequence.BufferBacked bytes) {
        this.buffer = bytes.buffer.slice();
    }

    @Override
    public final int available() {
        return this.buffer.remaining();
    }

    @Override
    public final void mark(int i) {
        // The readlimit argument plays no part; the mark stays where it was set until the next
        // mark call.
        this.buffer.mark();
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read() {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Masking gives 0..255, so a stored byte of -1 comes back as 255 rather than the -1
        // end-of-stream value.
        return this.buffer.get() & 255;
    }

    @Override
    public final void reset() throws IOException {
        try {
            this.buffer.reset();
        } catch (InvalidMarkException e) {
            // ByteBuffer throws InvalidMarkException when reset is called with no mark set; it is
            // wrapped so callers see the IOException that InputStream declares.
            throw new IOException(e);
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Copies at most what remains; for example, asking for 100 bytes with 30 left copies 30
        // and returns 30. An exhausted buffer returns -1 even when the requested length is 0.
        int min = Math.min(i2, this.buffer.remaining());
        this.buffer.get(bArr, i, min);
        return min;
    }
}
