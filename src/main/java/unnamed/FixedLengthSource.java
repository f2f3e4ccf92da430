/*
 * Reads an HTTP/2 response body whose length is known in advance, never asking the underlying
 * StreamSource2 for more than the remaining count and delivering empty trailers once that count
 * reaches zero. If the stream ends early, or the source is closed with bytes unread and
 * Timeouts.isDone returns false, the connection is marked with noNewExchanges and the stream
 * receives Http2Stream.TRUNCATED_TRAILERS.
 */
package unnamed;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

/** An HTTP body with a fixed length specified in advance. */
public final class FixedLengthSource extends StreamSource2 {
  public long bytesRemaining;
  public final Http2Stream stream;

  @Override public void close() {
    if (closed) return;
    if (bytesRemaining != 0 && !Timeouts.isDone(this, TimeUnit.MILLISECONDS)) {
      // Remaining bytes could not be discarded in time.
      stream.connection.noNewExchanges();
      receiveTrailers(Http2Stream.TRUNCATED_TRAILERS);
    }
    closed = true;
  }

  public FixedLengthSource(Http2Stream http2Stream, HttpUrl httpUrl, long l) {
    super(http2Stream, httpUrl);
    NullChecks.checkNotNull(httpUrl, "url");
    this.stream = http2Stream;
    this.bytesRemaining = l;
    // A zero-length body is complete at once, so empty trailers are delivered before any read.
    if (this.bytesRemaining == 0) {
      receiveTrailers(Headers.EMPTY);
    }
  }

  @Override public long read(Buffer2 sink, long byteCount) {
    try {
      NullChecks.checkNotNull(sink, "sink");
      if (!(byteCount >= 0L)) {
        String message = LayoutUtils.format(byteCount, "byteCount < 0: ");
        throw new IllegalArgumentException(message.toString());
      }
      if (!(!closed)) throw new IllegalStateException("closed");
      if (bytesRemaining == 0) return -1L;

      // Caps each request at the bytes still expected; for example, with 10 remaining and a
      // byteCount of 8192, at most 10 bytes are read.
      long read = super.read(sink, Math.min(bytesRemaining, byteCount));
      if (read == -1L) {
        stream.connection.noNewExchanges();
        ProtocolException e = new ProtocolException("unexpected end of stream");
        receiveTrailers(Http2Stream.TRUNCATED_TRAILERS);
        throw e;
      }

      bytesRemaining -= read;

      if (bytesRemaining == 0L) {
        receiveTrailers(Headers.EMPTY);
      }

      return read;
    } catch (Throwable th) {
      // Rethrows the original throwable unchanged, so ProtocolException and other checked
      // exceptions propagate without being wrapped.
      throw rethrow(th);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    throw (T)th;
  }
}
