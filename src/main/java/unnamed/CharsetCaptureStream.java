/*
 * Buffers the bytes of one line and decodes them with the charset held by the given LineReader
 * when toString is called.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class CharsetCaptureStream extends ByteArrayOutputStream {
    public final LineReader charsetHolder;

    public CharsetCaptureStream(LineReader charsetHolder, int size) {
        super(size);
        this.charsetHolder = charsetHolder;
    }

    @Override
    public final String toString() {
        int length = this.count;
        // Drop a trailing carriage return
        if (length > 0 && this.buf[length - 1] == 13) {
            length -= 1;
        }
        try {
            // The name comes from an already resolved Charset, so an UnsupportedEncodingException
            // is treated as impossible and rethrown as AssertionError.
            return new String(this.buf, 0, length, this.charsetHolder.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
