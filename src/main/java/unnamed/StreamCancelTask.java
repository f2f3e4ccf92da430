/*
 * Sends a CANCEL stream reset through the connection's writer for one stream id when invoked, then
 * drops that id from the connection's pending push streams. Both constructors differ only in the
 * variant tag, and both branches of invoke run the same steps, returning Unit.INSTANCE whether the
 * write succeeds or throws IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A task that sends a cancel request to the remote peer.
 */

public final class StreamCancelTask implements Function0 {
    /**
     * Selects the branch in invoke: 0 from the three-argument constructor, 1 from the
     * four-argument one.
     */
    public final int variant;
    public final Connection connection;
    public final int streamId;
    public final List headers;

    public StreamCancelTask(Connection connection, int streamId, List list) {
        this.variant = 0;
        this.connection = connection;
        this.streamId = streamId;
        this.headers = list;
    }

    /**
     * The boolean only picks this overload; its value is not stored, and variant becomes 1.
     */
    public StreamCancelTask(Connection connection, int streamId, List list, boolean alternate) {
        this.variant = 1;
        this.connection = connection;
        this.streamId = streamId;
        this.headers = list;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // getClass() throws NullPointerException here if pushObserver is null, before any
                // reset is written.
                this.connection.pushObserver.getClass();
                try {
                    // Lets the IOException handler compile although the writer declares no checked exception
                    if (false) {
                        throw (IOException) null;
                    }
                    this.connection.writer.resetStream(this.streamId, ErrorCode.CANCEL);
                    // The pending set is changed only while holding the connection's monitor; if
                    // resetStream throws, this removal is skipped.
                    synchronized (this.connection) {
                        this.connection.pendingPushStreams.remove(this.streamId);
                    }
                    return Unit.INSTANCE;
                } catch (IOException unused) {
                    return Unit.INSTANCE;
                }
            // Any variant other than 0 lands here; the steps match case 0 exactly.
            default:
                this.connection.pushObserver.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    this.connection.writer.resetStream(this.streamId, ErrorCode.CANCEL);
                    synchronized (this.connection) {
                        this.connection.pendingPushStreams.remove(this.streamId);
                    }
                    return Unit.INSTANCE;
                } catch (IOException unused) {
                    return Unit.INSTANCE;
                }
        }
    }
}
