package unnamed;

import android.view.View;

/**
 * One instance implements many callback interfaces. Methods that switch on type behave differently
 * per instance; the other methods act the same for every type.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class DispatchingAdapter implements androidx.core.view.OnApplyWindowInsetsListener {
    // Selects which of the bundled callbacks this instance serves.
    public final int type;

    public DispatchingAdapter(int i) {
        this.type = i;
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsetsCompat) {
        switch (this.type) {
            case 6:
                // Navigation bar (+ cutout) below, status bar (+ cutout) above.
                androidx.core.graphics.Insets insetsForType = windowInsetsCompat.getInsets(
                        androidx.core.view.WindowInsetsCompat.Type.navigationBars() | androidx.core.view.WindowInsetsCompat.Type.displayCutout());
                // Only top and bottom padding come from the insets; left and right padding are
                // always reset to 0.
                view.setPadding(0, windowInsetsCompat.getInsets(
                        androidx.core.view.WindowInsetsCompat.Type.statusBars() | androidx.core.view.WindowInsetsCompat.Type.displayCutout()).top, 0, insetsForType.bottom);
                return androidx.core.view.WindowInsetsCompat.CONSUMED;
            default:
                return windowInsetsCompat;
        }
    }
}
