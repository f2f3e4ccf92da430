/*
 * Subclass of Mu that only forwards the inflation constructor's context and attributes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class ExtendedView extends Mu {

    public ExtendedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
