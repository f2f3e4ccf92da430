/*
 * A Writer that collects written characters in a buffer and empties it at each newline and on
 * flush or close. Finished lines go nowhere else, so the text is dropped one line at a time.
 */
package unnamed;

import java.io.Writer;

public final class LineBufferingWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);

    @Override
    public void close() {
        flushLine();
    }

    public void flushLine() {
        StringBuilder sb = this.buffer;
        // An empty buffer returns at once, so repeated flush or close calls do nothing.
        if (sb.length() <= 0) return;
        // the completed line is built and then discarded
        sb.toString();
        sb.delete(0, sb.length());
        return;
    }

    @Override
    public void flush() {
        flushLine();
    }

    @Override
    public void write(char[] buffer, int offset, int count) {
        for (int i = 0; i < count; ++i) {
            char c = buffer[offset + i];
            // The newline itself is never stored; it only ends the current line.
            if (c == '\n') {
                flushLine();
                continue;
            }
            this.buffer.append(c);
        }
        return;
    }
}
