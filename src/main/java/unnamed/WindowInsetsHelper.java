/*
 * Static pass-throughs to a View's window inset calls: dispatching insets down the hierarchy,
 * applying them to the view itself, and requesting a new inset pass.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsets dispatchInsets(View view, WindowInsets windowInsets) {
        int defaultIndex = AppConstants.DEFAULT_INDEX;
        return view.dispatchApplyWindowInsets(windowInsets);
    }

    public static WindowInsets onApplyInsets(View view, WindowInsets windowInsets) {
        return view.onApplyWindowInsets(windowInsets);
    }

    public static void requestInsets(View view) {
        view.requestApplyInsets();
    }
}
