/*
 * The read side of a stream Pipe. Incoming bytes wait in readBuffer. read copies them to the
 * caller under the pipe's lock, waits when the buffer is empty, and reports either end of stream
 * or the stream's error. While reading, it asks the connection to send a window update once half
 * the initial window is unacknowledged. close discards unread bytes and passes their count to the
 * connection's flow control.
 */
package unnamed;

import java.io.IOException;
import java.util.TimeZone;

public final class PipeSource implements Source {
    public boolean closed;
    public final Pipe pipe;
    public final long timeout;
    /**
     * While true, read ignores the pipe's error code and returns -1 on an empty buffer instead of
     * waiting.
     */
    public boolean awaitingData;
    public final Buffer2 pendingBuffer;
    public final Buffer2 readBuffer;


    public PipeSource(Pipe pipe, long timeout, boolean awaitingData) {
        this.pipe = pipe;
        this.timeout = timeout;
        this.awaitingData = awaitingData;
        this.pendingBuffer = new Buffer2();
        this.readBuffer = new Buffer2();
    }

    @Override // unnamed.Source
    public final Timeout timeout() {
        return this.pipe.readTimeout;
    }

    public final void close() {
        long size;
        Pipe pipe = this.pipe;
        // closed is set and the buffer cleared under the pipe's monitor. notifyAll then wakes any
        // threads waiting on that monitor.
        synchronized (pipe) {
            this.closed = true;
            Buffer2 buffer2 = this.readBuffer;
            size = buffer2.size;
            buffer2.clear();
            pipe.notifyAll();
        }
        // The discarded byte count is given to updateFlowControl outside the lock, only if some
        // bytes were dropped.
        if (size > 0) {
            TimeZone timeZone = HttpUtils.timeZone;
            this.pipe.connection.updateFlowControl(size);
        }
        this.pipe.cancelIfNecessary();
    }

    @Override // unnamed.Source
    public final long read(Buffer2 sink, long byteCount) {
        try {
            // A negative count is rejected before any locking.
            if (byteCount < 0L) {
                String message = "byteCount < 0: " + byteCount;
                throw new IllegalArgumentException(message);
            }
            int retry;
            IOException errorException;
            long readCount;
            // The loop runs again only after waitForIo. It ends once bytes were read, an error is
            // pending, or awaitingData is set.
            do {
                Pipe pipe = this.pipe;
                synchronized (pipe) {
                    retry = 1;
                    // the read timeout only runs while the outgoing side is closed or finished
                    boolean doReadTimeout = pipe.sink.closed || pipe.sink.finished;
                    if (doReadTimeout) {
                        pipe.readTimeout.enter();
                    }
                    try {
                        // A stored errorException takes precedence. Otherwise a
                        // StreamResetException is built from the error code.
                        if (pipe.errorCode() != null && !this.awaitingData) {
                            errorException = pipe.errorException;
                            if (errorException == null) {
                                errorException = new StreamResetException(pipe.errorCode());
                            }
                        } else {
                            errorException = null;
                        }
                        // A closed source throws even when an error is pending.
                        if (closed) {
                            throw new IOException("stream closed");
                        }
                        Buffer2 readBuffer = this.readBuffer;
                        long size = readBuffer.size;
                        if (size > 0L) {
                            // Reads at most the smaller of the two counts, e.g. a request of 8192
                            // with 100 buffered bytes reads 100.
                            readCount = readBuffer.read(sink, Math.min(byteCount, size));
                            WindowCounter.update(pipe.readBytes, readCount, 0L, 2);
                            long unacknowledged = pipe.readBytes.unacknowledged();
                            // No window update is sent once an error is pending. Otherwise one is
                            // sent when unacknowledged bytes reach half the initial window size,
                            // and that amount is then recorded on readBytes.
                            if (errorException == null && unacknowledged >= pipe.connection.localSettings.initialWindowSize() / 2) {
                                pipe.connection.writeWindowUpdateLater(pipe.id, unacknowledged);
                                WindowCounter.update(pipe.readBytes, 0L, unacknowledged, 1);
                            }
                            retry = 0;
                        } else {
                            // Waits only when awaitingData is false and no error is pending.
                            // Otherwise it returns -1 or the error.
                            if (!this.awaitingData && errorException == null) {
                                pipe.waitForIo();
                            } else {
                                retry = 0;
                            }
                            readCount = -1L;
                        }
                    } finally {
                        if (doReadTimeout) {
                            // Leaves the read timeout inside finally, and throws there if the
                            // timeout expired.
                            pipe.readTimeout.exitAndThrowIfTimedOut();
                        }
                    }
                }
            } while (retry != 0);
            // Bytes already read are returned before a pending error. The error is thrown only
            // when nothing was read.
            if (readCount != -1L) {
                return readCount;
            }
            if (errorException != null) {
                throw errorException;
            }
            return -1L;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as IOException unchanged, without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
