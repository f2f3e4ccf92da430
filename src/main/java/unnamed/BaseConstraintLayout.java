/*
 * Abstract ConstraintLayout that is also a LayoutComponent; subclasses build it from a Context
 * only, with null attributes.
 */
package unnamed;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutComponent {
    public static final int DEFAULT_STATE = 0;

    protected BaseConstraintLayout(Context context) {
        super(context, null);
    }
}
