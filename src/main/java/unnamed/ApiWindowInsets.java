/*
 * Wraps a platform WindowInsets so the compat layer can consume insets and read stable insets.
 * Consume calls return a compat wrapper built from the platform's consumed result. Stable insets
 * are built once from the platform values and then cached; a value passed to setStableInsets takes
 * the place of that cache.
 */
package unnamed;

import android.view.WindowInsets;

public class ApiWindowInsets extends BaseWindowInsets {
    public Insets2 stableInsets = null;

    public ApiWindowInsets(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public WindowInsetsCompat consumeStableInsets() {
        // The null first argument passes no view to the compat factory, so the result wraps only
        // the platform object.
        return WindowInsetsCompat.toWindowInsetsCompat(null, this.windowInsets.consumeStableInsets());
    }

    @Override
    public WindowInsetsCompat consumeSystemWindowInsets() {
        return WindowInsetsCompat.toWindowInsetsCompat(null, this.windowInsets.consumeSystemWindowInsets());
    }

    @Override
    public final Insets2 getStableInsets() {
        // Builds only while the field is null, so a value stored through setStableInsets is
        // returned instead of the platform values.
        if (this.stableInsets == null) {
            WindowInsets windowInsets = this.windowInsets;
            Insets2 insets2 = Insets2.of(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
            this.stableInsets = insets2;
        }
        return this.stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.windowInsets.isConsumed();
    }

    @Override
    public void setStableInsets(Insets2 insets2) {
        this.stableInsets = insets2;
    }
}
