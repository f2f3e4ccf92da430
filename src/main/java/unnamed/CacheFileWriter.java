/*
 * Writes one chunk of a media data spec to a new file inside a FileContentCache and registers it
 * when done. openFile locks the cache, checks that the key's range is locked for this write, picks
 * one of ten subdirectories at random and names the file from the entry id, position and current
 * time. It then wraps the file in an optionally reused buffered stream. The caller writes through
 * outputStream and keeps bytesWritten in step before calling commitFile, which flushes, closes and
 * records the file as a span in the cache and its indexes. currentFile and outputStream carry the
 * state between the two calls.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;
import androidx.media3.datasource.DataSpec;

public final class CacheFileWriter {
    public DataSpec currentSpec;
    public long bufferLimit;
    public final int bufferSize;
    public final ContentCache cache;
    public File currentFile;
    /**
     * Kept across files, so later openFile calls reset it onto the new stream instead of
     * allocating another.
     */
    public ReusableBufferedStream bufferedStream;
    /**
     * Reset to zero by openFile; commitFile uses it as the span length.
     */
    public long bytesWritten;
    /**
     * Added to the spec position and subtracted from its length in openFile, giving where this
     * chunk starts within the spec.
     */
    public long fileOffset;
    public final long maxSize;
    public OutputStream outputStream;

    public CacheFileWriter(ContentCache cache, int bufferSize) {
        Objects.requireNonNull(cache);
        this.cache = cache;
        // 5 MiB
        maxSize = 5242880L;
        this.bufferSize = bufferSize;
    }

    /**
     * Does nothing when no file is open. If the flush fails, the partial file is closed and
     * deleted and the error is rethrown, so no span is recorded for it.
     */
    public final void commitFile() throws IOException {
        OutputStream outputStream = this.outputStream;
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.flush();
        } catch (Throwable e) {
            ArrayUtils.closeQuietly(this.outputStream);
            this.outputStream = null;
            File file = this.currentFile;
            this.currentFile = null;
            file.delete();
            throw e;
        }
        // Both fields are cleared before the cache is touched, so the writer is ready for the next
        // openFile even if a later step throws.
        ArrayUtils.closeQuietly(this.outputStream);
        this.outputStream = null;
        File file = this.currentFile;
        this.currentFile = null;
        long written = this.bytesWritten;
        FileContentCache fileCache = (FileContentCache) this.cache;
        synchronized (fileCache) {
            Assertions.checkState(!fileCache.released);
            if (file.exists()) {
                // An empty file is deleted rather than becoming a zero-length span.
                if (written == 0L) {
                    file.delete();
                } else {
                    FileCacheSpan span = FileCacheSpan.createFromFile(file, written, -9223372036854775807L, fileCache.contentIndex);
                    CachedContentEntry entry = fileCache.contentIndex.get(span.key);
                    // The range must still be locked for this write, and the span must end within
                    // the known content length. A length of -1 skips that bound check.
                    Assertions.checkState(entry.isRangeLocked(span.position, span.length));
                    long contentLength = ContentMetadataUtils.getContentLength(entry.metadata);
                    if (contentLength != -1L) {
                        Assertions.checkState(span.position + span.length <= contentLength);
                    }
                    // The file index, when present, is updated before the span is added. Its
                    // IOException, like a failure storing the content index, is wrapped in
                    // ReadException.
                    if (fileCache.fileIndex != null) {
                        String name = file.getName();
                        try {
                            fileCache.fileIndex.set(span.length, span.lastTouchTimestamp, name);
                        } catch (IOException e) {
                            throw new ReadException(e);
                        }
                    }
                    fileCache.addSpan(span);
                    try {
                        fileCache.contentIndex.store();
                    } catch (IOException e) {
                        throw new ReadException(e);
                    }
                    // Wakes any threads waiting on the cache's monitor now that a new span exists.
                    fileCache.notifyAll();
                }
            }
        }
    }

    public final void openFile(DataSpec dataSpec) throws FileNotFoundException, ReadException {
        long fileLength;
        long length = dataSpec.length;
        // An open-ended spec (length -1) keeps -1; otherwise the chunk is capped at bufferLimit.
        // For example, length 10,000, fileOffset 4,000 and bufferLimit 5,000 give min(6,000,
        // 5,000) = 5,000.
        if (length == -1) {
            fileLength = -1;
        } else {
            fileLength = Math.min(length - fileOffset, bufferLimit);
        }
        ContentCache cache = this.cache;
        String key = dataSpec.key;
        String deviceInfo = ArrayUtils.DEVICE_INFO;
        long position = dataSpec.position + fileOffset;
        FileContentCache fileCache = (FileContentCache) cache;
        File file;
        synchronized (fileCache) {
            Assertions.checkState(!fileCache.released);
            fileCache.checkInitialization();
            CachedContentEntry entry = fileCache.contentIndex.get(key);
            Assertions.checkState(entry.isRangeLocked(position, fileLength));
            // If the cache directory is gone, it is recreated and removeStaleSpans runs before the
            // new file is placed.
            if (!fileCache.cacheDir.exists()) {
                FileContentCache.createCacheDirectories(fileCache.cacheDir);
                fileCache.removeStaleSpans();
            }
            CacheEvictionPolicy evictor = fileCache.evictor;
            // The evictor is told the expected size only when that size is known.
            if (fileLength != -1L) {
                evictor.onStartFile(fileCache, fileLength);
            }
            // Files are spread over ten numbered subdirectories
            File subDirectory = new File(fileCache.cacheDir, Integer.toString(fileCache.random.nextInt(10)));
            if (!subDirectory.exists()) {
                FileContentCache.createCacheDirectories(subDirectory);
            }
            long currentTimeMillis = System.currentTimeMillis();
            file = FileCacheSpan.getCacheFile(subDirectory, entry.id, position, currentTimeMillis);
        }
        this.currentFile = file;
        FileOutputStream fileOutputStream = new FileOutputStream(this.currentFile);
        // A bufferSize of zero or less writes straight to the file stream.
        if (this.bufferSize > 0) {
            ReusableBufferedStream stream = this.bufferedStream;
            if (stream == null) {
                this.bufferedStream = new ReusableBufferedStream(fileOutputStream, this.bufferSize);
            } else {
                stream.reset(fileOutputStream);
            }
            this.outputStream = this.bufferedStream;
        } else {
            this.outputStream = fileOutputStream;
        }
        this.bytesWritten = 0L;
    }
}
