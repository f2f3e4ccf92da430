package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Compresses one image file with an ImageSaver3 on a background thread and hands the compressed
 * File (or the Throwable it failed with) to a consumer on the main thread. Disposing the job
 * drops a result that has not been delivered yet.
 */
public final class CompressionJob implements Runnable, Disposable2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final ImageSaver3 saver;
    public final File source;
    public final String fileName;
    public final ErrorConsumer onResult;
    public final ErrorConsumer onError;
    private volatile boolean disposed;

    public CompressionJob(ImageSaver3 saver, File source, String fileName, ErrorConsumer onResult, ErrorConsumer onError) {
        this.saver = saver;
        this.source = source;
        this.fileName = fileName;
        this.onResult = onResult;
        this.onError = onError;
    }

    /** Starts the job on a new thread and returns it, so the caller can dispose it. */
    public static CompressionJob start(ImageSaver3 saver, File source, String fileName, ErrorConsumer onResult, ErrorConsumer onError) {
        CompressionJob job = new CompressionJob(saver, source, fileName, onResult, onError);
        new Thread(job, "image-compression").start();
        return job;
    }

    @Override
    public void run() {
        Object value;
        ErrorConsumer target;
        try {
            value = saver.saveBitmap(source, fileName);
            target = onResult;
        } catch (Throwable th) {
            value = th;
            target = onError;
        }
        final Object delivered = value;
        final ErrorConsumer consumer = target;
        MAIN.post(() -> {
            if (!disposed && consumer != null) {
                consumer.accept(delivered);
            }
        });
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
