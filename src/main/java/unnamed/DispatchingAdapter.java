package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * One instance implements many callback interfaces. Methods that switch on type behave differently
 * per instance; the other methods act the same for every type.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class DispatchingAdapter implements OnApplyWindowInsetsListener {
    // Selects which of the bundled callbacks this instance serves.
    public final int type;

    public DispatchingAdapter(int i) {
        this.type = i;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.type) {
            case 6:
            default:
                // Type 6: status bar (with cutout) on top, navigation bar (with cutout) at the
                // bottom. Left and right padding are always reset to 0. The insets are consumed.
                Insets top = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout());
                Insets bottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.displayCutout());
                view.setPadding(0, top.top, 0, bottom.bottom);
                return WindowInsetsCompat.CONSUMED;
        }
    }
}
