/*
 * Abstract HTTP response body that exposes a content type, a length and a source; closing the body
 * closes its source quietly. The static initializer builds EMPTY once by writing the empty
 * ByteString into a new buffer and using that byte string's size as its length.
 */
package unnamed;

import java.io.Closeable;
import kotlin.jvm.internal.Intrinsics;

public abstract class ResponseBody implements Closeable {

    public abstract MediaType contentType();

    public abstract long contentLength();

    public abstract BufferedSource2 source();

    /** An empty body without a content type. */
    public static final TimedEntry EMPTY;

    static {
        ByteString empty = (ByteString.EMPTY);
        Intrinsics.checkNotNull(empty, "<this>");
        Buffer2 buffer = new Buffer2();
        buffer.write(empty);
        long size = (empty.size());
        EMPTY = (new TimedEntry(null, size, buffer));
    }

    /**
     * Closes the body's source.
     */
    @Override
    public void close() {
        HpackStatics.closeQuietly(source());
    }
}
