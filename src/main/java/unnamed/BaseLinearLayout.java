package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class BaseLinearLayout extends LinearLayoutCompat implements LayoutCallbacks {
    protected BaseLinearLayout() {
        // This passes null for both the context and the attribute set.
        super(null, null);
    }
}
