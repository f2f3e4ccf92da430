/*
 * Byte sink with two modes chosen by type. In mode 0, target is a TimeoutScope and the timeout
 * field holds the wrapped sink. Each write, flush and close there runs between enter and timedOut,
 * so a deadline that passed surfaces as the exception built by exit. In any other mode, target is
 * an OutputStream and timeout a Timeout, checked before each segment copy. Checked exceptions
 * leave each method through sneakyThrow, so no method declares them.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class SinkWrapper implements ByteSink {
    public final int type;
    public final Object target;
    public final Object timeout;

    /**
     * Fields are typed Object because their meaning depends on type; a mismatched pair fails with
     * ClassCastException at first use.
     */
    public SinkWrapper(int type, Object target, Object timeout) {
        this.type = type;
        this.target = target;
        this.timeout = timeout;
    }

    @Override
    public final Timeout timeout() {
        switch (this.type) {
            case 0:
                // Mode 0 reports the scope itself as its timeout.
                return (TimeoutScope) this.target;
            default:
                return (Timeout) this.timeout;
        }
    }

    @Override
    public final void close() {
        try {
            switch (this.type) {
                case 0:
                    SinkWrapper sink = (SinkWrapper) this.timeout;
                    TimeoutScope timeout = (TimeoutScope) this.target;
                    // Entered just before delegating, so the deadline covers only the wrapped
                    // call.
                    timeout.enter();
                    try {
                        try {
                            if (false) {
                                // the wrapped sink may still throw an IOException unchecked
                                throw (IOException) null;
                            }
                            sink.close();
                        } catch (IOException e) {
                            // When the deadline has passed, an IOException is replaced by the
                            // exception exit builds from it; otherwise the original IOException is
                            // rethrown.
                            throw timeout.timedOut() ? timeout.exit(e) : e;
                        }
                    } catch (Throwable t) {
                        // The result is ignored here; any other failure is rethrown unchanged.
                        timeout.timedOut();
                        throw t;
                    }
                    // A call that finished without error after the deadline still fails, with
                    // exit(null).
                    if (timeout.timedOut()) {
                        throw timeout.exit(null);
                    }
                    break;
                default:
                    ((OutputStream) this.target).close();
                    break;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            switch (this.type) {
                case 0:
                    SinkWrapper sink = (SinkWrapper) this.timeout;
                    TimeoutScope timeout = (TimeoutScope) this.target;
                    timeout.enter();
                    try {
                        try {
                            if (false) {
                                // the wrapped sink may still throw an IOException unchecked
                                throw (IOException) null;
                            }
                            sink.flush();
                        } catch (IOException e) {
                            throw timeout.timedOut() ? timeout.exit(e) : e;
                        }
                    } catch (Throwable t) {
                        timeout.timedOut();
                        throw t;
                    }
                    if (timeout.timedOut()) {
                        throw timeout.exit(null);
                    }
                    break;
                default:
                    ((OutputStream) this.target).flush();
                    break;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                // Mode 0 names the wrapped sink, any other mode names the stream.
                return "AsyncTimeout.sink(" + (SinkWrapper) this.timeout + ")";
            default:
                return "sink(" + (OutputStream) this.target + ")";
        }
    }

    @Override
    public final void write2(Buffer2 source, long byteCount) {
        try {
            switch (this.type) {
                case 0:
                    Buffer2 buffer = source;
                    long byteCount2 = byteCount;
                    Intrinsics.checkNotNull(buffer, "source");
                    // Rejects a byteCount below 0 or above the buffer size before anything is
                    // written.
                    StreamUtils.checkOffsetAndCount(buffer.size, 0L, byteCount);
                    while (byteCount2 > 0) {
                        long toWrite = 0;
                        Segment head = buffer.head;
                        Intrinsics.checkNotNull(head);
                        // gather whole segments until about 64 KiB or the remaining count is reached
                        while (true) {
                            // Example: with 8192-byte segments and byteCount2 at 100000, eight
                            // segments reach 65536, so the first chunk is 65536. The next pass
                            // starts from the new head and stops at five segments, 40960, which
                            // covers the 34464 left, so the chunk becomes 34464.
                            if (toWrite < 65536) {
                                toWrite += (long) (head.limit - head.pos);
                                if (toWrite < byteCount2) {
                                    head = head.next;
                                    Intrinsics.checkNotNull(head);
                                } else {
                                    // The last segment may be only partly needed, so the chunk is
                                    // cut to the remaining count.
                                    toWrite = byteCount2;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        SinkWrapper sink = (SinkWrapper) this.timeout;
                        TimeoutScope timeout2 = (TimeoutScope) this.target;
                        timeout2.enter();
                        try {
                            try {
                                if (false) {
                                    // the wrapped sink may still throw an IOException unchecked
                                    throw (IOException) null;
                                }
                                // The next pass rereads buffer.head and relies on the wrapped sink
                                // having consumed these toWrite bytes.
                                sink.write2(buffer, toWrite);
                            } catch (IOException e) {
                                throw timeout2.timedOut() ? timeout2.exit(e) : e;
                            }
                        } catch (Throwable t) {
                            timeout2.timedOut();
                            throw t;
                        }
                        if (timeout2.timedOut()) {
                            throw timeout2.exit(null);
                        }
                        byteCount2 -= toWrite;
                    }
                    return;
                default:
                    Intrinsics.checkNotNull(source, "source");
                    StreamUtils.checkOffsetAndCount(source.size, 0L, byteCount);
                    while (byteCount > 0) {
                        ((Timeout) this.timeout).throwIfReached();
                        Segment head2 = source.head;
                        Intrinsics.checkNotNull(head2);
                        // Example: a head with pos 0 and limit 100, and byteCount 30, copies 30
                        // bytes, leaves pos at 30 and keeps the segment.
                        int toCopy = (int) Math.min(byteCount, (long) (head2.limit - head2.pos));
                        ((OutputStream) this.target).write(head2.data, head2.pos, toCopy);
                        head2.pos += toCopy;
                        byteCount -= (long) toCopy;
                        source.size -= (long) toCopy;
                        if (head2.pos == head2.limit) {
                            // A drained segment is unlinked, the next one becomes the head, and
                            // the old one goes back to SegmentPool.
                            source.head = head2.pop();
                            SegmentPool.recycle(head2);
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(...) and the
        // compiler sees each path end; it never returns.
        throw (T) thrown;
    }
}
