package unnamed;

import android.view.View;

/**
 * View helpers that work on every API level, through AndroidX's ViewCompat.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    /** The view's shared-element transition name, or null. */
    public static String getTransitionName(View view) {
        return androidx.core.view.ViewCompat.getTransitionName(view);
    }
}
