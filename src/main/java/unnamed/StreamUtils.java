package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Small shared helpers: the shape-crop screen's current fill (a colour, a gradient or a shape
 * image; one is set at a time), the gradients last picked in the gradient editors, stream
 * clean-up, buffer bounds checks, screen size and whether a context is present.
 */
public final class StreamUtils {
    /** The view type of the pattern rows the pattern list scrolls back to. */
    public static final int ITEM_TYPE = 1;

    /** The shape-crop fill colour; 9999 means "no colour chosen yet". */
    public static Integer colorValue = 9999;
    public static GradientModel gradientValue;
    public static String shapeKey = "";
    public static GradientModel lastGradient;
    public static GradientModel selectedGradient;

    private StreamUtils() {
    }

    public static boolean isPresent(Context context) {
        return context != null;
    }

    public static float getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static float getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static void flushQuietly(Flushable stream) {
        if (stream != null) {
            try {
                stream.flush();
            } catch (IOException ignored) {
                // Nothing more can be done with a stream that cannot flush.
            }
        }
    }

    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // Already failed; closing is best effort.
            }
        }
    }

    /** Throws when [offset, offset + count) does not lie inside a buffer of the given size. */
    public static void checkOffsetAndCount(long size, long offset, long count) {
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }
}
