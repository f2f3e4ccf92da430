/*
 * Glide transformation that leaves bitmaps within the requested size untouched and hands larger
 * ones to BitmapUtils.fitCenter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class BitmapDownsampleTransformation extends BitmapTransformation {
    public static final byte[] CACHE_KEY = "vj".getBytes(Charsets2.CHARSET);

    /**
     * All instances are equal and share one hash code, so Glide treats them as a single
     * transformation when comparing and caching.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof BitmapDownsampleTransformation;
    }

    @Override
    public final int hashCode() {
        return -670243078;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Writes the fixed CACHE_KEY bytes into the disk cache key.
        messageDigest.update(CACHE_KEY);
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        // Example: a 2000x1000 bitmap with a 500x500 target is fitted, while a 400x300 one is
        // returned as is.
        Paint defaultPaint = BitmapUtils.DEFAULT_PAINT;
        // Only shrink bitmaps that exceed the target size
        return bitmap.getWidth() > outWidth || bitmap.getHeight() > outHeight
                ? BitmapUtils.fitCenter(bitmapPool, bitmap, outWidth, outHeight)
                : bitmap;
    }
}
