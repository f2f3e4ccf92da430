/*
 * A sticker that wraps a BitmapDrawable, starting at scale 100, with bounds at the origin sized to
 * the drawable's intrinsic width and height.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

public class BitmapScaleItem extends ShapeSticker {
    public final BitmapDrawable drawable;
    public float scale = 100.0f;
    public final Rect bounds;

    public BitmapScaleItem(BitmapDrawable drawable) {
        this.drawable = drawable;
        this.bounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
}
