/*
 * Abstract LinearLayoutCompat that also implements LayoutCallbacks, built from a context with no
 * attribute set.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class BaseLinearLayout extends LinearLayoutCompat implements LayoutCallbacks {
    protected BaseLinearLayout(Context context) {
        super(context, null);
    }
}
