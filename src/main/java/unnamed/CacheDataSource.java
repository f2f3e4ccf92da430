/*
 * Copies the bytes read from an upstream MediaDataSource into a CacheFileWriter while passing them
 * on to the caller. open opens upstream first and fills in the resolved length on the DataSpec. It
 * then either prepares the writer or turns it off by nulling its currentSpec. read forwards
 * upstream bytes and splits the writes across files at the writer's bufferLimit, and close closes
 * upstream and then commits the last file. The writer's currentSpec, bytesWritten, bufferLimit and
 * fileOffset are changed directly here, so open must come before read and close.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;
import androidx.media3.datasource.DataSpec;

public final class CacheDataSource implements MediaDataSource {
    /**
     * Set only once open gets past the zero-length case; close commits the writer only while this
     * is true.
     */
    public boolean opened;
    /**
     * -1 means the length is unknown; read returns -1 without calling upstream once this reaches
     * 0.
     */
    public long bytesRemaining;
    public final MediaDataSource upstream;
    public final CacheFileWriter sink;

    public CacheDataSource(MediaDataSource upstream, CacheFileWriter sink) {
        // getClass() acts as a null check, throwing NullPointerException at construction rather
        // than on first use.
        upstream.getClass();
        this.upstream = upstream;
        sink.getClass();
        this.sink = sink;
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        DataSpec newDataSpec  = dataSpec;
        // Upstream is opened first, because its reported length decides whether any caching
        // happens.
        long dataLength = this.upstream.open(dataSpec);
        this.bytesRemaining = dataLength;
        // With a zero length, opened stays false and the writer is not touched, so close will not
        // commit anything.
        if (dataLength == 0L) return 0L;

        // pass the resolved length on when the request left it open
        if (dataSpec.length == -1L && dataLength != -1L) {
            // Example: the request length is -1 and upstream reports 5000, so the writer gets a
            // spec with length 5000 instead of an open-ended one.
            newDataSpec = new DataSpec(dataSpec.uri, dataSpec.uriPositionOffset, dataSpec.httpMethod, dataSpec.httpBody, dataSpec.httpRequestHeaders, dataSpec.position, dataLength, dataSpec.key, dataSpec.flags);
        }

        this.opened = true;
        CacheFileWriter fileWriter = this.sink;
        // Throws NullPointerException if the spec has no key, before any writer state is changed.
        newDataSpec.key.getClass();
        long length = newDataSpec.length;
        int flags = newDataSpec.flags;
        // An unknown length with flag bit 2 set skips caching for this stream; a null currentSpec
        // makes read and close leave the writer alone.
        if (length == -1L && (flags & 2) == 2) {
            fileWriter.currentSpec = null;
        } else {
            fileWriter.currentSpec = newDataSpec;
            // Flag bit 4 caps each cache file at fragmentSize; otherwise the limit is
            // Long.MAX_VALUE, so in practice a single file is used.
            fileWriter.bufferLimit = (flags & 4) == 4 ? fileWriter.fragmentSize : Long.MAX_VALUE;
            fileWriter.fileOffset = 0L;
            try {
                fileWriter.openFile(newDataSpec);
            } catch (IOException e) {
                throw new WrappedIoException(e);
            }
        }
        return this.bytesRemaining;
    }

    @Override
    public final void close() throws IOException {
        CacheFileWriter fileWriter = this.sink;
        try {
            // Upstream is closed inside try so that the finally block still commits the cached
            // data if upstream close throws.
            this.upstream.close();
        } finally {
            if (this.opened) {
                // Cleared before committing, so a second close does not commit again.
                this.opened = false;
                if (fileWriter.currentSpec != null) {
                    try {
                        fileWriter.commitFile();
                    } catch (IOException e) {
                        throw new WrappedIoException(e);
                    }
                }
            }
        }
    }

    @Override
    public final void addTransferListener(SourceInfoListener transferListener) {
        transferListener.getClass();
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public Uri getUri() {
        return this.upstream.getUri();
    }


    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (this.bytesRemaining == 0L) {
            return -1;
        }

        int bytesRead = this.upstream.read(buffer, offset, readLength);
        if (bytesRead > 0) {
            CacheFileWriter fileWriter = this.sink;
            DataSpec dataSpec = fileWriter.currentSpec;
            if (dataSpec != null) {
                int totalWritten = 0;

                try {
                    while (totalWritten < bytesRead) {
                        // When the current file is full, it is committed and a new one is opened
                        // with the same spec before any more bytes are written.
                        if (fileWriter.bytesWritten == fileWriter.bufferLimit) {
                            fileWriter.commitFile();
                            fileWriter.openFile(dataSpec);
                        }

                        // Example: bufferLimit 100, bytesWritten 90, bytesRead 30 writes 10 bytes,
                        // rolls over to a new file, then writes 20; the minimum never exceeds
                        // bytesRead, so it fits in an int.
                        int writeLength = (int) Math.min(bytesRead - totalWritten, fileWriter.bufferLimit - fileWriter.bytesWritten);
                        fileWriter.outputStream.write(buffer, offset + totalWritten, writeLength);
                        totalWritten += writeLength;
                        fileWriter.bytesWritten += writeLength;
                        // fileOffset was zeroed in open and is not reset when rolling over, so it
                        // counts bytes across all files of this stream.
                        fileWriter.fileOffset += writeLength;

                    }
                } catch (IOException e) {
                    throw new WrappedIoException(e);
                }
            }

            long remaining = this.bytesRemaining;
            // An unknown length (-1) is left as is, so reads go on until upstream signals the end.
            if (remaining != -1L) {
                this.bytesRemaining = remaining - bytesRead;
            }
        }

        return bytesRead;
    }
}
