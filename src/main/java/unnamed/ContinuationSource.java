/*
 * Reads a header block that continues across HTTP/2 CONTINUATION frames and exposes their payloads
 * as one stream. Each read serves bytes from the current frame. When a frame is used up, read
 * skips its padding. If the last header carried END_HEADERS it reports end of stream; otherwise it
 * reads the next frame header and requires a CONTINUATION frame on the same stream.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ContinuationSource
        implements Source {

    public final SourceReader source;
    /**
     * Payload bytes still unread in the current frame; 0 forces the next frame header to be read.
     */
    public int remainingBytes;
    public int paddingLength;
    public int frameFlags;
    public int streamId;
    public int frameLength;

    public ContinuationSource(SourceReader source) {
        Preconditions2.checkNotNullParameter(source, "source");

        this.source = source;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            Preconditions2.checkNotNullParameter(sink, "sink");
            while (this.remainingBytes == 0) {
                this.source.skip(this.paddingLength);
                this.paddingLength = 0;
                // Flag bit 4 is END_HEADERS, so the block ends with this frame.
                if ((this.frameFlags & 4) != 0) {
                    return -1;
                }

                int previousStreamId = this.streamId;

                this.frameLength = StreamUtils.readMedium(this.source);
                this.remainingBytes = frameLength;

                int type = source.readByte() & 0xFF;
                this.frameFlags = source.readByte() & 0xFF;

                Logger logger = Http2ReaderLog.logger;
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(FrameFormatter.formatFrameHeader(true, this.streamId, this.frameLength, type, this.frameFlags));
                }

                // The mask clears the reserved top bit of the 32-bit stream identifier.
                this.streamId = this.source.readInt() & Integer.MAX_VALUE;


                if (type != 9)
                    throw new IOException(type + " != TYPE_CONTINUATION");

                if (this.streamId != previousStreamId) {
                    throw new IOException("TYPE_CONTINUATION streamId changed");
                }
            }

            // Reading at most remainingBytes keeps a read from running into the next frame header;
            // with byteCount 8192 and 100 bytes left, at most 100 are read.
            long read = this.source.read(sink, Math.min(byteCount, this.remainingBytes));
            if (read == -1) {
                return -1;
            }
            this.remainingBytes = (int) (remainingBytes - read);
            return read;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including the IOExceptions thrown above.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final Timeout timeout() {
        return this.source.source.timeout();
    }

    /**
     * Empty, so closing this reader leaves the underlying source open.
     */
    @Override
    public final void close() {
    }
}
