/*
 * Runs written bytes through a list of StreamTransformer filters before they reach the wrapped
 * stream. With an empty list, writes pass straight through. Otherwise every write collects in a
 * StreamBuffer and nothing is filtered until close. close applies the filters from the last index
 * down to index 0, each reading the previous result, and the filter at index 0 writes into the
 * wrapped output. Each filter gets the settings' entries in a new FilterParams.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class FilteredOutputStream extends FilterOutputStream {

    // The filters to apply
    public final ArrayList filters;

    // The settings
    public final StreamSettings settings;

    // The source for new buffers
    public final StreamSource context;

    // The current stream which has to be filtered to the next,
    // null if no more filtering is occurring
    public StreamBuffer currentStream;

    public FilteredOutputStream(ArrayList filters, StreamSettings settings,
                         BaseStream output, StreamSource context) throws IOException {
        super(output);
        this.filters = filters;
        this.settings = settings;
        this.context = context;

        if (filters.isEmpty()) {
            // Null effectively means no filtering
            this.currentStream = null;
        } else {
            // Collect the unfiltered data until the stream is closed
            this.currentStream = new StreamBuffer(context);
        }
    }

    @Override
    public final void write(int b) throws IOException {
        // The field is read once per call. Once close has set it to null, writes go to the wrapped
        // stream.
        StreamBuffer stream = this.currentStream;
        if (stream != null) {
            stream.writeByte(b);
        } else {
            super.write(b);
        }
    }

    @Override
    public final void write(byte[] data) throws IOException {
        StreamBuffer stream = this.currentStream;
        if (stream != null) {
            stream.writeBytes(data, 0, data.length);
        } else {
            super.write(data);
        }
    }

    @Override
    public final void write(byte[] data, int off, int len)
            throws IOException {
        StreamBuffer stream = this.currentStream;
        if (stream != null) {
            stream.writeBytes(data, off, len);
        } else {
            super.write(data, off, len);
        }
    }

    /**
     * Buffered data reaches the wrapped stream only at close, and flush requests are not forwarded
     * to it in either mode.
     */
    @Override
    public final void flush() {
        // Do nothing
    }

    @Override
    public final void close() throws IOException {
        try {
            ArrayList tostorefiles = this.filters;
            // With no filters, or on a second close, nothing is filtered, and the finally block
            // still closes the wrapped stream.
            if (this.currentStream == null) {
                return;
            }

            try {
                // Filters run from the end of the list. With filters [A, B], B reads the raw bytes
                // into a new buffer, then A reads that buffer and writes to the wrapped stream.
                int i = tostorefiles.size() - 1;
                while (true) {
                    PositionedInputStream positionedinputstream;
                    if (i < 0) {
                        break;
                    }

                    positionedinputstream = new PositionedInputStream(currentStream);
                    try {
                        if (i == 0) {
                            StreamTransformer streamtransformer = (StreamTransformer) tostorefiles.get(i);
                            FilterParams params = new FilterParams();
                            params.entries = this.settings.entries;
                            streamtransformer.write(positionedinputstream, this.out, params);
                        } else {
                            // Intermediate filters write into a fresh buffer. bufferOutput is
                            // closed in finally whether or not the filter throws.
                            StreamBuffer buffer = new StreamBuffer(context);
                            StreamBuffer oldstream;
                            try {
                                BaseStream bufferOutput = new BaseStream(buffer, 0);
                                try {
                                    StreamTransformer streamtransformer = (StreamTransformer) tostorefiles.get(i);
                                    FilterParams params = new FilterParams();
                                    params.entries = this.settings.entries;
                                    streamtransformer.write(positionedinputstream, bufferOutput, params);
                                } finally {
                                    bufferOutput.close();
                                }

                                // The new buffer becomes currentStream before the old one is
                                // closed, so a later failure closes the newest buffer.
                                oldstream = this.currentStream;
                                this.currentStream = buffer;
                            } catch (Throwable buffer1) {
                                // If the filter fails, the new buffer is closed and currentStream
                                // still holds the previous input, which the outer catch closes.
                                buffer.close();
                                throw buffer1;
                            }
                            oldstream.close();
                        }
                    } finally {
                        positionedinputstream.close();
                    }

                    --i;
                }
            } catch (Throwable failure) {
                // On failure, the held buffer is closed and dropped, so a repeated close returns
                // early instead of filtering again.
                this.currentStream.close();
                this.currentStream = null;
                throw failure;
            }
            this.currentStream.close();
            this.currentStream = null;
        } finally {
            // The wrapped stream is closed on every path, including the early return and a
            // rethrown failure.
            super.close();
        }

    }

}
