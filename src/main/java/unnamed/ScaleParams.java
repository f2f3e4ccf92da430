/*
 * Mutable holder for an image's offsets, starting scale and ImageView scale type.
 */
package unnamed;

import android.widget.ImageView;

public final class ScaleParams {
    public float offsetX;
    public float offsetY;
    public float initialScale;
    public ImageView.ScaleType scaleType;
}
