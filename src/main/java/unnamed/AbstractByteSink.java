package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Helpers of the survey sheet and the sticker loader: whether an activity can still show UI, and
 * resizing a loaded sticker bitmap to the size it is placed at.
 */
public final class AbstractByteSink {
    private AbstractByteSink() {
    }

    /** True while the activity exists and is neither finishing nor destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The bitmap scaled to width x height (at least 1 px each); null stays null. */
    public static Bitmap resizeBitmap(Bitmap bitmap, float width, float height) {
        if (bitmap == null) return null;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true);
    }
}
