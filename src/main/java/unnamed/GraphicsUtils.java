/*
 * Static drawing helpers: trimming a Path to a fraction of its length with a wrap-around offset,
 * closing resources while ignoring checked failures, reading the system density, scaling a bitmap
 * in place of the original, and saving a canvas layer. trimPath reuses the PathMeasure and two
 * scratch Paths it takes from the ThreadLocalSlot fields instead of allocating new ones, and
 * writes its result back into the given path.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import java.io.Closeable;

public abstract class GraphicsUtils {
    public static final Matrix MATRIX = new Matrix();
    public static final ThreadLocalSlot MEASURE_SLOT = new ThreadLocalSlot(2);
    public static final ThreadLocalSlot SEGMENT_SLOT = new ThreadLocalSlot(3);
    public static final ThreadLocalSlot TEMP_SEGMENT_SLOT = new ThreadLocalSlot(4);
    public static final ThreadLocalSlot LAYER_SLOT = new ThreadLocalSlot(5);
    /**
     * Half the square root of two, about 0.7071.
     */
    public static final float HALF_SQRT2 = (float) (Math.sqrt(2.0d) / 2.0d);

    /**
     * f and f2 are the start and end fractions and f3 is an offset fraction, all scaled by the
     * path length. The path is left unchanged when f is 1 and f2 is 0, when it is shorter than 1,
     * or when the span is within 0.01 of the whole length. For length 100, f 0.6, f2 0.9 and f3
     * 0.3, the ends become 90 and 120. Since 120 is past the end, the result is the segment from
     * 90 to the end plus the segment from 0 to 20.
     */
    public static void trimPath(Path path, float f, float f2, float f3) {
        PreviewMode mode = RenderConfig.previewMode;
        PathMeasure pathMeasure = (PathMeasure) MEASURE_SLOT.get();
        Path path2 = (Path) SEGMENT_SLOT.get();
        Path path3 = (Path) TEMP_SEGMENT_SLOT.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        if (f != 1.0f || f2 != 0.0f) {
            if (!(length < 1.0f) && !(Math.abs((f2 - f) - 1.0f) < 0.01d)) {
                float f5 = f * length;
                float f6 = f2 * length;
                float min = Math.min(f5, f6);
                float max = Math.max(f5, f6);
                float f7 = f3 * length;
                float f8 = min + f7;
                float f9 = max + f7;
                if (f8 >= length && f9 >= length) {
                    f8 = PathGeometry.floorMod(f8, length);
                    f9 = PathGeometry.floorMod(f9, length);
                }
                float floorMod = f8 < 0.0f ? PathGeometry.floorMod(f8, length) : f8;
                float floorMod2 = f9 < 0.0f ? PathGeometry.floorMod(f9, length) : f9;
                // Equal ends after wrapping mean an empty trim, so the path is cleared.
                if (floorMod == floorMod2) {
                    path.reset();
                    return;
                }
                // If the start lies after the end, for example 90 and 10, the start becomes -10.
                // The pieces drawn are then 0 to 10 and 90 to 100, because getSegment clamps its
                // range to the path.
                if (floorMod >= floorMod2) {
                    floorMod -= length;
                }
                path2.reset();
                pathMeasure.getSegment(floorMod, floorMod2, path2, true);
                if (floorMod2 > length) {
                    path3.reset();
                    pathMeasure.getSegment(0.0f, floorMod2 % length, path3, true);
                    path2.addPath(path3);
                } else if (floorMod < 0.0f) {
                    path3.reset();
                    pathMeasure.getSegment(floorMod + length, length, path3, true);
                    path2.addPath(path3);
                }
                path.set(path2);
            }
        }
    }

    /**
     * Runtime exceptions, including the one from a null closeable, are rethrown; only checked
     * exceptions from close are dropped.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // checked failures on close are ignored
        }
    }

    public static float getSystemDensity() {
        // Uses the system resources, so it ignores the app's own configuration; density is dpi
        // divided by 160, so 2.0 at 320 dpi.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * When the size differs, the input bitmap is recycled, so the caller must use only the
     * returned bitmap afterwards.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int i, int i2) {
        if (bitmap.getWidth() == i && bitmap.getHeight() == i2) {
            return bitmap;
        }
        Bitmap bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bitmap, i, i2, true);
        bitmap.recycle();
        return bitmapCreateScaledBitmap;
    }

    /**
     * The save count from saveLayer is dropped, so the caller must balance this with its own
     * canvas.restore().
     */
    public static void saveLayer(Canvas canvas, RectF rectF, Paint paint) {
        PreviewMode mode = RenderConfig.previewMode;
        canvas.saveLayer(rectF, paint);
    }
}
