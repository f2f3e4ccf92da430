package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

/**
 * Decodes an image file off the main thread and hands the bitmap to a callback on the main
 * thread. Large images are sampled down by powers of two so neither side exceeds MAX_SIDE.
 */
public final class FileImageLoader {
    public static final int MAX_SIDE = 2048;

    /** Told on the main thread once the file is decoded, or that it could not be. */
    public interface Callback {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapFailed(Throwable error);
    }

    private FileImageLoader() {
    }

    public static void loadFromFile(String path, Callback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            Throwable failure = null;
            try {
                bitmap = decode(path);
            } catch (Throwable t) {
                failure = t;
            }
            final Bitmap result = bitmap;
            final Throwable error = failure != null ? failure
                    : new IllegalArgumentException("Cannot decode " + path);
            mainHandler.post(() -> {
                if (result != null) {
                    callback.onBitmapLoaded(result);
                } else {
                    callback.onBitmapFailed(error);
                }
            });
        }, "FileImageLoader").start();
    }

    /** Reads the bounds first, then decodes with the smallest power-of-two sample that fits. */
    public static Bitmap decode(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
