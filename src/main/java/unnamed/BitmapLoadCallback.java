/*
 * Callback contract for a bitmap load: one method signals that the load was cleared, the other
 * receives the bitmap together with its pool.
 */
package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A callback for bitmap loading.
 */
public interface BitmapLoadCallback {

  void onLoadCleared();

  void onBitmapLoaded(BitmapPool bitmapPool, Bitmap bitmap);

}
