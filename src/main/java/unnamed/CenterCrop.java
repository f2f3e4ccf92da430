/*
 * Scales a Glide bitmap so it fully covers the requested width and height while keeping its aspect
 * ratio, and crops the overflow equally from both sides of the longer axis. transform draws into a
 * pooled bitmap through a matrix. equals, hashCode and updateDiskCacheKey make every instance
 * interchangeable for caching.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class CenterCrop extends BitmapTransformation {
    public static final byte[] ID_BYTES = "uj".getBytes(Charsets2.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int width, int height) {
        Paint paint = BitmapUtils.DEFAULT_PAINT;
        Bitmap inBitmap = toTransform;
        // When the input already has the target size, it is returned as is and no pooled bitmap is
        // taken.
        if (inBitmap.getWidth() != width || inBitmap.getHeight() != height) {

            Matrix matrix = new Matrix();
            float left = 0.0F;
            float top;
            float scale;

            // Scale so the bitmap fills the target, then center the overflowing side.
            if (inBitmap.getWidth() * height > inBitmap.getHeight() * width) {
                scale = (float) height / inBitmap.getHeight();
                left = (width - inBitmap.getWidth() * scale) * 0.5F;
                top = 0.0F;
            } else {
                scale = (float) width / inBitmap.getWidth();
                top = (height - inBitmap.getHeight() * scale) * 0.5F;
            }
            matrix.setScale(scale, scale);
            matrix.postTranslate(((int) (left + 0.5F)), ((int) (top + 0.5F)));

            // A null config falls back to ARGB_8888, so the pool request always has a config.
            Bitmap result = pool.get(width, height, (inBitmap.getConfig() != null) ? inBitmap.getConfig() : Bitmap.Config.ARGB_8888);
            result.setHasAlpha(inBitmap.hasAlpha());
            Bitmap outputBitmap = result;
            BitmapUtils.applyMatrix(inBitmap, outputBitmap, matrix);

            return outputBitmap;
        }

        return inBitmap;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CenterCrop;
    }

    @Override
    public final int hashCode() {
        return -599754482;
    }
}
