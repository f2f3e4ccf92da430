/*
 * Layout params that extend LinearLayoutParams with two gravity ints and four flags. The three
 * constructors pass a size, XML attributes or existing params unchanged to the superclass, and
 * leave the extra fields at zero and false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class OverlayLayoutParams extends LinearLayoutParams {
    public int gravityX;
    public int gravityY;
    public boolean overlay;
    public boolean visible;
    public boolean clipToEdges;
    public boolean fullBleed;

    public OverlayLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public OverlayLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public OverlayLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
