/*
 * Holds the working state of one download: the response stream, the connection, the progress
 * handler, the output file path and the bookkeeping for disk syncs. restartOnRangeError reopens
 * the transfer from byte zero after an HTTP 416, and notifyProgress posts byte counts to the
 * handler. syncIfIntervalElapsed limits how often flushAndSync runs, and closeStreams releases the
 * input stream and the output holder at the end. The holder's primary, secondary and tertiary
 * slots are cast to a BufferedOutputStream, a FileDescriptor and a RandomAccessFile, so callers
 * must fill it in that shape.
 */
package unnamed;

import android.os.Handler;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public final class DownloadTask {

    public final DownloadRequest request;
    public InputStream inputStream;
    public DownloadConnection loader;
    public StreamWrapper progressHandler;
    public String filePath;
    /**
     * Downloaded byte count and clock time at the last sync made by syncIfIntervalElapsed; both
     * start at zero.
     */
    public long lastSyncBytes;
    public long lastSyncTime;
    public TypedHolder outputHolder;
    public int responseCode;
    public long totalBytes;
    public String url;
    public boolean syncEnabled;

    public DownloadTask(DownloadRequest downloadRequest) {
        this.request = downloadRequest;
    }

    /**
     * Reads and discards every remaining line so the stream is used up before it is closed. Null
     * input does nothing. A read IOException is swallowed after closing, while any other throwable
     * is rethrown after closing.
     */
    public static void drainStream(InputStream inputStream) {
        if (inputStream != null) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                while (bufferedReader.readLine() != null) {
                }
                try {
                    bufferedReader.close();
                } catch (NullPointerException | IOException ignored) {
                }
            } catch (IOException e) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (NullPointerException | IOException ignored) {
                    }
                }
            } catch (Throwable th) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (NullPointerException | IOException ignored) {
                    }
                }
                throw th;
            }
        }
    }

    public final boolean restartOnRangeError(KeyboardUtils keyboardUtils) throws IOException, IllegalAccessException {
        // 416: the requested range can't be served, so the download starts over
        if (responseCode != 416) {
            return false;
        }
        DownloadRequest request2 = request;
        DownloaderFactory factory = DownloaderFactory.instance;
        // The partial file is deleted and both counters are reset before reconnecting, so the new
        // response is written from the start rather than appended.
        deleteOutputFile();
        request2.downloadedBytes = 0L;
        request2.totalBytes = 0L;
        loader = factory.createConnection();
        loader.connect(request2);
        // Redirects are followed and responseCode is read from the final connection; returning
        // true tells the caller the connection was replaced.
        loader = RedirectHelper.followRedirects(loader, request2);
        responseCode = loader.getResponseCode();
        return true;
    }

    public final void closeStreams(TypedHolder typedHolder) {
        InputStream stream = inputStream;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An Exception from flushAndSync is printed and closing continues below. Any other
        // throwable closes both outputs here and is then rethrown.
        if (typedHolder != null) {
            try {
                flushAndSync(typedHolder);
            } catch (Exception e2) {
                e2.printStackTrace();
            } catch (Throwable th) {
                try {
                    ((BufferedOutputStream) typedHolder.primary).close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                try {
                    ((RandomAccessFile) typedHolder.tertiary).close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                throw th;
            }
        }
        if (typedHolder != null) {
            try {
                ((BufferedOutputStream) typedHolder.primary).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                ((RandomAccessFile) typedHolder.tertiary).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void logTiming() {
        int requestId = request.flags;
        System.currentTimeMillis();
        DownloaderFactory.instance.getListener().getClass();
    }

    public final void deleteOutputFile() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public final KeyboardUtils loadCachedResult() {
        MultiListener listener = DownloaderFactory.instance.getListener();
        int requestId = request.flags;
        listener.getClass();
        return null;
    }

    public final void notifyProgress() {
        DownloadRequest request2 = request;
        // No progress message is sent after cancellation. Message what=1 carries the downloaded
        // and total byte counts.
        if (request2.status != DownloadStatus.CANCELLED) {
            Handler handler = progressHandler;
            if (handler != null) {
                handler.obtainMessage(1,
                        new DownloadProgress(request2.downloadedBytes, totalBytes)).sendToTarget();
            }
        }
    }

    /**
     * Flushes the buffer and then syncs the descriptor so written bytes reach storage. On
     * IOException it prints and returns before the syncEnabled block.
     */
    public final void flushAndSync(TypedHolder typedHolder) {
        try {
            ((BufferedOutputStream) typedHolder.primary).flush();
            ((FileDescriptor) typedHolder.secondary).sync();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (syncEnabled) {
            MultiListener listener = DownloaderFactory.instance.getListener();
            int requestId = request.flags;
            System.currentTimeMillis();
            listener.getClass();
        }
    }

    public final void syncIfIntervalElapsed(TypedHolder typedHolder) {
        long downloadedBytes = request.downloadedBytes;
        long currentTimeMillis = System.currentTimeMillis();
        long j2 = downloadedBytes - lastSyncBytes;
        long j3 = currentTimeMillis - lastSyncTime;
        // Both limits must be passed. For example, 70,000 bytes after 1,500 ms does not sync,
        // while 70,000 bytes after 2,500 ms does. The markers move only when a sync runs.
        if (j2 > 65536 && j3 > 2000) {
            flushAndSync(typedHolder);
            lastSyncBytes = downloadedBytes;
            lastSyncTime = currentTimeMillis;
        }
    }
}
