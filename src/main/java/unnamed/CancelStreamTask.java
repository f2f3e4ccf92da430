/*
 * Cancels one stream on a connection. It skips the given number of bytes in a buffer, sends a
 * reset frame with the CANCEL code, and then removes the stream from the connection's stream map.
 * The removal holds the connection's lock.
 */
package unnamed;

import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelStreamTask implements Function0 {
    public final int ackCount;
    public final int streamId;
    public final Connection session;
    public final Buffer2 writer;

    public CancelStreamTask(Connection session, int streamId, Buffer2 writer, int ackCount, boolean bl) {
        super();
        this.session = session;
        this.streamId = streamId;
        this.writer = writer;
        this.ackCount = ackCount;
    }

    @Override
    public final Object invoke() {
        Connection c = session;
        int canel = streamId;
        Buffer2 buffer = writer;
        int limit = ackCount;
        try {
            buffer.skip(limit);
            c.frameWriter.rstStream(canel, ErrorCode.CANCEL);
            synchronized (c) {
                c.streams.remove(canel);
            }
        } catch (IOException e) { }
        return Unit.INSTANCE;
    }
}
