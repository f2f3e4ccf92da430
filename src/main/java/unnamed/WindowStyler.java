package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Styles dialog windows.
 */
public final class WindowStyler {
    private WindowStyler() {
    }

    /** Fills the window's background with color (0 makes it transparent, so only the content shows). */
    public static void applyBackgroundColor(int color, Window window) {
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
