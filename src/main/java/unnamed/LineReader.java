/*
 * Reads lines from a file stream through an 8192-byte buffer, splitting on line feeds and dropping
 * a carriage return right before one. pos and end bound the unread bytes in buf. readLine and
 * close both lock on the stream. close sets buf to null, so any later readLine throws IOException.
 * Reaching end of stream before a line feed throws EOFException, so a final line without a line
 * feed is never returned.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public byte[] buf;
    public int pos;
    public int end;
    public final FileInputStream in;
    public final Charset charset;

    public LineReader(FileInputStream fileInputStream, Charset charset) {
        // A null charset throws NullPointerException here, and any charset other than
        // Charsets.DEFAULT is rejected.
        charset.getClass();
        if (!charset.equals(Charsets.DEFAULT)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = fileInputStream;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.in) {
            // buf doubles as the open flag, so a second close does nothing.
            if (this.buf != null) {
                this.buf = null;
                this.in.close();
            }
        }
    }

    public final String readLine() throws IOException {
        synchronized (this.in) {
            byte[] buffer = this.buf;
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // Refills only when every buffered byte has been consumed; the read overwrites the
            // buffer from index 0.
            if (this.pos >= this.end) {
                int length = buffer.length;
                int read = this.in.read(buffer, 0, length);
                if (read != -1) {
                    this.pos = 0;
                    this.end = read;
                } else {
                    throw new EOFException();
                }
            }
            int i = this.pos;
            while (i != this.end) {
                if (this.buf[i] == 10) {
                    int start = this.pos;
                    // Drop a carriage return that precedes the line feed.
                    int lineEnd = i;
                    if (i != start) {
                        int prev = i - 1;
                        if (buffer[prev] == 13) {
                            lineEnd = prev;
                        }
                    }
                    String line = new String(buffer, start, lineEnd - start, this.charset.name());
                    // pos moves past the line feed; e.g. buffered bytes "ab\r\ncd" return "ab" and
                    // leave pos at 4.
                    this.pos = i + 1;
                    return line;
                }
                i++;
            }
            // The line continues past the buffered bytes: collect it chunk by chunk.
            CharsetCaptureStream charsetCaptureStream = new CharsetCaptureStream(this, ((this.end - this.pos) + 80));
            while (true) {
                byte[] pending = this.buf;
                int pendingStart = this.pos;
                charsetCaptureStream.write(pending, pendingStart, this.end - pendingStart);
                // Marks the buffer empty before refilling, so if the read throws, the next call
                // refills instead of reusing bytes already copied.
                this.end = -1;
                byte[] refill = this.buf;
                int length2 = refill.length;
                int read2 = this.in.read(refill, 0, length2);
                if (read2 != -1) {
                    this.pos = 0;
                    this.end = read2;
                    int j = 0;
                    // A line feed at index 0 adds nothing more; bytes after it stay buffered for
                    // the next call.
                    while (j != this.end) {
                        if (this.buf[j] == 10) {
                            int chunkStart = this.pos;
                            if (j != chunkStart) {
                                charsetCaptureStream.write(this.buf, chunkStart, j - chunkStart);
                            }
                            this.pos = j + 1;
                            return charsetCaptureStream.toString();
                        }
                        j++;
                    }
                } else {
                    throw new EOFException();
                }
            }
        }
    }
}
