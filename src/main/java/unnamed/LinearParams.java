/*
 * LinearLayout layout params that add nothing; each constructor passes its arguments to the
 * matching parent constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LinearParams extends LinearLayout.LayoutParams {
    public LinearParams(int w, int h) {
        super(w, h);
    }

    public LinearParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public LinearParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public LinearParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
