/*
 * Margin layout parameters with two extra ints, layoutIndex and layoutPosition, built from a size,
 * XML attributes or another params object.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ShapeLayoutParams extends ViewGroup.MarginLayoutParams {
    public int layoutIndex;
    public int layoutPosition = 0;

    public ShapeLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ShapeLayoutParams(int width, int height) {
        super(width, height);
    }

    public ShapeLayoutParams(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    /**
     * Carries over layoutPosition but not layoutIndex, which stays 0.
     */
    public ShapeLayoutParams(ShapeLayoutParams source) {
        super(source);
        int srcPos = source.layoutPosition;
        this.layoutPosition = srcPos;
    }
}
