/*
 * Adapts input into a Source that fills a Buffer2, in one of two modes fixed by the constructor.
 * One mode wraps another OkioSource and runs each read and close inside a TimeoutWrapper, so an
 * I/O failure after the deadline becomes the wrapper's timeout exception. The other mode checks a
 * Timeout's deadline and then reads straight from an InputStream into the buffer's tail segment.
 * The untyped fields first and second hold different objects in each mode, so every method
 * switches on kind before casting them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class OkioSource implements Source {
    /**
     * 0 when built with a TimeoutWrapper and an inner OkioSource, 1 when built with an InputStream
     * and a Timeout.
     */
    public final int kind;

    /**
     * TimeoutWrapper for kind 0, InputStream for kind 1.
     */
    public final Object first;
    /**
     * Inner OkioSource for kind 0, Timeout for kind 1.
     */
    public final Object second;

    @Override
    public void close() {
        try {
            switch(kind) {
                case 0: {
                    OkioSource okioSource = (OkioSource) this.second;
                    TimeoutWrapper timeoutWrapper = (TimeoutWrapper) this.first;
                    // The wrapper is entered before the delegated close and checked after it. A
                    // close that fails while isTimedOut() reports true surfaces as the wrapper's
                    // timeout exception, with the IOException as its argument.
                    timeoutWrapper.enter();
                    try {
                        okioSource.close();
                    } catch (Throwable e) {
                        // an IOException becomes the timeout exception once the deadline has passed
                        Throwable failure = e;
                        if (e instanceof IOException && timeoutWrapper.isTimedOut()) {
                            failure = timeoutWrapper.timeoutException((IOException) e);
                        }
                        timeoutWrapper.isTimedOut();
                        throw failure;
                    }
                    // Reached only after a normal close: if isTimedOut() now reports true, the
                    // call still fails, with timeoutException(null) in place of a cause.
                    if (timeoutWrapper.isTimedOut()) {
                        throw timeoutWrapper.timeoutException(null);
                    }
                    return;
                }
                default: {
                    ((InputStream) first).close();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException leave through sneakyThrow, because close()
            // here declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Timeout delegate() {
        switch(kind) {
            // Each mode exposes the object that carries its deadline: the wrapper for kind 0, the
            // plain Timeout for kind 1.
            case 0: return ((TimeoutWrapper) first);
            default: return ((Timeout) second);
        }
    }

    @Override
    public long read2(Buffer2 sink, long byteCount) {
        try {
            switch(kind) {
                case 0: {
                    // The sink is checked before the wrapper is entered, so a null sink fails
                    // without starting the timeout.
                    Preconditions2.checkNotNull(sink, "sink");

                    OkioSource okioSource = (OkioSource) this.second;
                    TimeoutWrapper timeoutWrapper = (TimeoutWrapper) this.first;
                    timeoutWrapper.enter();
                    long l;
                    try {
                        l = okioSource.read2(sink, byteCount);
                    } catch (Throwable e) {
                        // an IOException becomes the timeout exception once the deadline has passed
                        Throwable failure = e;
                        if (e instanceof IOException && timeoutWrapper.isTimedOut()) {
                            failure = timeoutWrapper.timeoutException((IOException) e);
                        }
                        timeoutWrapper.isTimedOut();
                        throw failure;
                    }
                    if (timeoutWrapper.isTimedOut()) {
                        throw timeoutWrapper.timeoutException(null);
                    }

                    return l;
                }
                default: {
                    Preconditions2.checkNotNull(sink, "sink");
                    // A zero request returns 0 before the deadline check, and it touches neither
                    // the stream nor the sink.
                    if (byteCount == 0) return 0L;
                    if (byteCount < 0) {
                        throw new IllegalArgumentException(LayoutUtils.formatMessage(byteCount, "byteCount < 0: "));
                    }

                    try {
                        ((Timeout) this.second).checkDeadline();
                        Segment tail = sink.writableSegment(1);
                        // The read is capped at the room left in the tail segment. With byteCount
                        // 100000 and tail.limit 3000, the stream is asked for at most 5192 bytes,
                        // so one call fills at most one 8192-byte segment.
                        int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
                        int bytesRead = ((InputStream) this.first).read(tail.data, tail.limit, maxToCopy);
                        // At end of stream, a tail that still holds no data (pos equals limit) is
                        // unlinked from the sink and returned to SegmentPool, so the buffer keeps
                        // no empty segment. In either case the method returns -1.
                        if (bytesRead == -1) {
                            if (tail.pos == tail.limit) {
                                sink.head = tail.pop();
                                SegmentPool.recycle(tail);
                            }
                            return -1;
                        }
                        // limit and size advance together and only after a successful read, so the
                        // sink's size stays equal to the bytes held across its segments.
                        tail.limit += bytesRead;
                        sink.size += bytesRead;
                        return bytesRead;
                    } catch (AssertionError e) {
                        // An AssertionError that SocketExceptions.isGetsocknameError recognises is
                        // rewrapped as an IOException. Any other AssertionError propagates
                        // unchanged.
                        if (SocketExceptions.isGetsocknameError(e)) throw new IOException(e);
                        throw e;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        switch(kind) {
            // The inner source is shown for kind 0 and the stream for kind 1.
            case 0: return "AsyncTimeout.source(" + (OkioSource) second + ")";
            default: return "source(" + (InputStream) first + ")";
        }
    }

    /**
     * Delegating mode: read and close pass through okioSource under timeoutWrapper.
     */
    public OkioSource(TimeoutWrapper timeoutWrapper, OkioSource okioSource) {
        kind = 0;
        this.first = timeoutWrapper;
        this.second = okioSource;
    }

    public OkioSource(InputStream input, Timeout timeout) {
        kind = 1;
        // Only the stream is null-checked; the timeout is stored as given.
        Preconditions2.checkNotNull(input, "input");
        this.first = input;
        this.second = timeout;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable leaves unchanged. The declared
        // RuntimeException return type lets callers write throw sneakyThrow(...) even though no
        // value is ever returned.
        throw (T) thrown;
    }
}
