/*
 * Produces a PooledBitmap from a drawable's current state. A BitmapDrawable yields its own bitmap,
 * other non-animated drawables are rendered into a bitmap taken from the caller's pool, and
 * animated ones yield no bitmap. Any result not drawn here is wrapped with the static no-recycle
 * pool instead of the caller's pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.concurrent.locks.Lock;

/**
 * Turns the current frame of a drawable into a bitmap resource.
 */
public abstract class DrawableToBitmap {

    public static final NoRecycleBitmapPool pool = new NoRecycleBitmapPool(19);

    public static PooledBitmap convert(ReusableBitmapPool bitmapPool, Drawable drawable, int i, int i2) {
        Bitmap b = null;

        boolean isAnimEmpty = false;
        // getCurrent resolves container drawables, such as state lists, to the drawable now shown.
        Drawable current = drawable.getCurrent();
        if (current instanceof BitmapDrawable) {
            b = ((BitmapDrawable) current).getBitmap();
        } else if (!(current instanceof Animatable)) {
            // With no requested width (Integer.MIN_VALUE) and no intrinsic width, or likewise for
            // height, nothing is drawn and b stays null.
            if (i == Integer.MIN_VALUE && current.getIntrinsicWidth() <= 0) {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    current.toString();
                }
            } else if (i2 != Integer.MIN_VALUE || current.getIntrinsicHeight() > 0) {
                // Positive intrinsic sizes override the requested ones: asked for 200 by 100 with
                // intrinsic sizes 64 by -1, the drawable is drawn at 64 by 100.
                if (current.getIntrinsicWidth() > 0) {
                    i = current.getIntrinsicWidth();
                }
                if (current.getIntrinsicHeight() > 0) {
                    i2 = current.getIntrinsicHeight();
                }
                // The shared lock is held while the pooled bitmap is fetched and drawn into.
                Lock lock = BitmapUtils.lock;
                lock.lock();
                b = bitmapPool.getBitmap(i, i2, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas = new Canvas(b);
                    current.setBounds(0, 0, i, i2);
                    current.draw(canvas);
                    canvas.setBitmap(null);
                } finally {
                    lock.unlock();
                }
            } else {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    current.toString();
                }
            }
            isAnimEmpty = true;
        }
        // Only bitmaps created here go back to the given pool
        if (!isAnimEmpty) {
            bitmapPool = pool;
        }
        return PooledBitmap.obtain(bitmapPool, b);
    }
}
