package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View helpers of shared-element transitions.
 */
public final class ViewUtils2 {
    private ViewUtils2() {
    }

    /** The view's transition name, or null when it has none. */
    public static String getTransitionName(View view) {
        return ViewCompat.getTransitionName(view);
    }
}
