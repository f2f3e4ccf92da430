package unnamed;

import android.graphics.Bitmap;

/**
 * A callback for bitmap loading.
 */
public interface BitmapLoadCallback {

  void onLoadCleared();

  void onBitmapLoaded(BitmapPool bitmapPool, Bitmap bitmap);

}
