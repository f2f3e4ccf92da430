/*
 * Sets the status and navigation bar colours and icon appearance on a window from two style
 * objects and two darkness flags. Each style supplies field b for a dark bar and field a for a
 * light one. After colouring, an SDK-specific controller built around targetView turns light-bar
 * appearance on exactly when that bar is not dark.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Applies system bar colors and light/dark bar appearance for edge-to-edge windows.
 */
public class EdgeToEdgeStyler {

    /**
     * Apply edge-to-edge aware system bar styling.
     */
    public void applySystemBarStyles(
            hL0 statusBarStyle,
            hL0 navigationBarStyle,
            Window window,
            View targetView,
            boolean statusBarIsDark,
            boolean navigationBarIsDark
    ) {
        // All four references are checked before the window is touched, so a null argument fails
        // with nothing half-applied.
        Preconditions2.checkNotNull(statusBarStyle, "statusBarStyle");
        Preconditions2.checkNotNull(navigationBarStyle, "navigationBarStyle");
        Preconditions2.checkNotNull(window, "window");
        Preconditions2.checkNotNull(targetView, "view");

        KeyboardUtils.setDecorFitsSystemWindows(window, false);

        window.setStatusBarColor(
                statusBarIsDark ? statusBarStyle.b : statusBarStyle.a
        );

        window.setNavigationBarColor(
                navigationBarIsDark ? navigationBarStyle.b : navigationBarStyle.a
        );

        ActionDispatcher insetsController = new ActionDispatcher(targetView);
        ImageTypeReader windowInsetsController;
        // API 35 and up, API 30 (R) to 34, and older releases each get their own controller class.
        if (Build.VERSION.SDK_INT >= 35) {
            windowInsetsController = new Api35WindowController(window, insetsController);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController = new Api30WindowController(window, insetsController);
        } else {
            windowInsetsController = new SystemBarsController(window, insetsController);
        }

        windowInsetsController.setLightStatusBars(!statusBarIsDark);
        windowInsetsController.setLightNavigationBars(!navigationBarIsDark);
    }

    public void onWindowAttached(Window window) {
    }
}
