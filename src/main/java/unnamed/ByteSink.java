/*
 * Byte destination written from a Buffer2 plus a long value; it exposes a Timeout, and only flush
 * declares IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface ByteSink extends Closeable, Flushable {
    void write2(Buffer2 buffer2, long l);

    @Override
    void flush() throws IOException;

    @Override
    void close();

    Timeout timeout();
}
