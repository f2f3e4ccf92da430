package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One file download: source URL into folder/fileName, built by {@link Logger3#download}. start
 * runs it with HttpURLConnection on a background thread and returns its id; the result comes to
 * the ResultCallback2 on the main thread: onCancel() when the file is complete, onResult3(error)
 * when it failed (error.serverError for a non-2xx reply, error.connectionError for an I/O
 * failure). Bytes are written to fileName + ".temp" and renamed when complete, so a failed or
 * cancelled download leaves no partial file under the final name.
 * <p>
 * The extra listener fields take any callback object; each event goes to those of them that
 * implement its interface: DownloadStateListener (started), ProgressCallback (bytes received),
 * CancelCallback (cancelled through {@link #cancel(int)}).
 */
public final class DownloadRequest {

    private static final int CONNECT_TIMEOUT_MS = 20000;
    private static final int READ_TIMEOUT_MS = 20000;
    private static final long PROGRESS_INTERVAL_MS = 100;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();

    /** URL, target folder and file name. */
    public String source;
    public String folder;
    public String fileName;

    /** Download id, given by start. */
    public int flags;
    /** Order in which requests were started. */
    public int maxRetries;
    public volatile DownloadStatus status = DownloadStatus.QUEUED;
    public volatile long downloadedBytes;
    public volatile long totalBytes;

    /** Callbacks told about start, progress and cancel (see the class comment). */
    public Object listener;
    public Object config;
    public Object retryPolicy;
    public Object progressListener;
    public Object onStartListener;
    public Object onPauseListener;
    public Object onCancelListener;
    public Object onProgressListener;

    private ResultCallback2 callback;
    private long lastProgressTime;

    /** The request itself; it is complete once Logger3's builder made it. */
    public DownloadRequest build() {
        return this;
    }

    /** Same as {@link #start}. */
    public int enqueue(ResultCallback2 resultCallback) {
        return start(resultCallback);
    }

    /** Queues the download and returns its id, for {@link #cancel(int)}. */
    public int start(ResultCallback2 resultCallback) {
        this.callback = resultCallback;
        this.flags = NEXT_ID.getAndIncrement();
        this.maxRetries = flags;
        this.status = DownloadStatus.QUEUED;
        RUNNING.put(flags, this);
        EXECUTOR.execute(this::run);
        return flags;
    }

    /** Cancels the download with this id, if it has not ended yet. */
    public static void cancel(int downloadId) {
        DownloadRequest request = RUNNING.remove(downloadId);
        if (request != null) {
            request.status = DownloadStatus.CANCELLED;
            request.post(() -> {
                for (Object l : request.listeners()) {
                    if (l instanceof CancelCallback) {
                        ((CancelCallback) l).onCancel();
                    }
                }
            });
        }
    }

    /** Tells the start listeners, on the main thread, that bytes are about to be read. */
    public void notifyStart() {
        post(() -> {
            for (Object l : listeners()) {
                if (l instanceof DownloadStateListener) {
                    ((DownloadStateListener) l).onPrepare();
                }
            }
        });
    }

    /** Ends the download with this error, unless it was cancelled. */
    public void finish(CancellableTask2 error) {
        RUNNING.remove(flags);
        if (status == DownloadStatus.CANCELLED) {
            return;
        }
        status = DownloadStatus.FAILED;
        post(() -> {
            if (callback != null) {
                callback.onResult3(error);
            }
        });
    }

    private void complete() {
        RUNNING.remove(flags);
        if (status == DownloadStatus.CANCELLED) {
            return;
        }
        status = DownloadStatus.COMPLETED;
        post(() -> {
            if (callback != null) {
                callback.onCancel();
            }
        });
    }

    private void run() {
        if (status == DownloadStatus.CANCELLED) {
            return;
        }
        status = DownloadStatus.RUNNING;
        File target = new File(folder, fileName);
        File temp = new File(folder, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                CancellableTask2 error = new CancellableTask2();
                error.serverError = true;
                error.headerFields = connection.getHeaderFields();
                drainStream(connection.getErrorStream());
                finish(error);
                return;
            }
            totalBytes = connection.getContentLengthLong();
            notifyStart();
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new BufferedOutputStream(new FileOutputStream(temp))) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (status == DownloadStatus.CANCELLED) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    downloadedBytes += read;
                    reportProgress(false);
                }
            }
            if (status == DownloadStatus.CANCELLED) {
                temp.delete();
                return;
            }
            reportProgress(true);
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
            complete();
        } catch (IOException | RuntimeException e) {
            temp.delete();
            CancellableTask2 error = new CancellableTask2();
            error.connectionError = true;
            finish(error);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Posts the byte counts at most every PROGRESS_INTERVAL_MS, and always when last is true. */
    private void reportProgress(boolean last) {
        long now = System.currentTimeMillis();
        if (!last && now - lastProgressTime < PROGRESS_INTERVAL_MS) {
            return;
        }
        lastProgressTime = now;
        DownloadProgress progress = new DownloadProgress(downloadedBytes, totalBytes);
        post(() -> {
            if (status == DownloadStatus.CANCELLED) {
                return;
            }
            for (Object l : listeners()) {
                if (l instanceof ProgressCallback) {
                    ((ProgressCallback) l).onProgress(progress);
                }
            }
        });
    }

    private Object[] listeners() {
        return new Object[]{listener, config, retryPolicy, progressListener, onStartListener,
                onPauseListener, onCancelListener, onProgressListener};
    }

    private void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Reads an error body to its end so the connection can be reused; failures are ignored. */
    private static void drainStream(InputStream in) {
        if (in == null) {
            return;
        }
        byte[] buffer = new byte[4096];
        try {
            while (in.read(buffer) != -1) {
            }
        } catch (IOException ignored) {
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
