/*
 * Response-body source over an HTTP/1 codec. Reads pass straight through to the codec's source,
 * and a timeout wrapper forwards to the upstream timeout until the body ends. receiveTrailers
 * moves the codec's shared state from 5 to 6, detaches the timeout and hands any trailers to the
 * client's cookie jar. A failed read marks the connection and closes out the body with truncated
 * trailers before rethrowing.
 */
package unnamed;

import java.io.IOException;

public abstract class StreamSource2 implements Source {
    public boolean closed;
    public final ForwardingTimeout timeout;
    public final HttpUrl url;
    public final Http1Codec connection;

    public StreamSource2(Http1Codec connection, HttpUrl url) {
        Preconditions2.checkNotNull(url, "url");
        this.connection = connection;
        this.url = url;
        // The wrapper is pointed at the upstream source's timeout here; receiveTrailers later
        // swaps it to Timeout.NONE.
        final Timeout delegate = connection.source.upstream.timeout();
        Preconditions2.checkNotNull(delegate, "delegate");
        ForwardingTimeout forwardingTimeout = new ForwardingTimeout();
        forwardingTimeout.delegate = delegate;
        this.timeout = forwardingTimeout;
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    public final void receiveTrailers(final Headers headers) {
        Preconditions2.checkNotNull(headers, "trailers");
        final Http1Codec connection = this.connection;
        final int state = connection.state;
        // State 6 is what the branch below sets, so repeated calls return here without effect.
        if (state == 6) {
            return;
        }
        if (state == 5) {
            final ForwardingTimeout timeout = this.timeout;
            // The old delegate is saved before Timeout.NONE is installed, so its deadline and
            // timeout can still be cleared afterwards.
            final Timeout delegate = timeout.delegate;
            timeout.delegate = Timeout.NONE;
            delegate.clearDeadline();
            delegate.clearTimeout();
            connection.state = 6;
            // Empty trailers, a null client or a null cookie jar skip the cookie step.
            if (headers.size() > 0) {
                final HttpClient client = connection.client;
                if (client != null) {
                    final LogTagFactory cookieJar = client.cookieJar;
                    if (cookieJar != null) {
                        HeaderUtils.receiveHeaders(cookieJar, this.url, headers);
                    }
                }
            }
            return;
        }
        // Any other state throws, with a message such as "state: 4".
        throw new IllegalStateException(new StringBuilder("state: ").append(connection.state).toString());
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        try {
            final Http1Codec connection = this.connection;
            Preconditions2.checkNotNull(sink, "sink");
            try {
                // the delegate read does not declare IOException, so this lets it be caught
                if (false) {
                    throw (IOException) null;
                }
                return connection.source.read(sink, byteCount);
            } catch (final IOException ex) {
                // On failure the connection takes no new exchanges and the body is closed out with
                // truncated trailers; if the state is not 5 or 6, that call throws instead and its
                // exception is the one rethrown.
                connection.realConnection.noNewExchanges();
                this.receiveTrailers(Http1Codec.truncatedTrailers);
                throw ex;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
