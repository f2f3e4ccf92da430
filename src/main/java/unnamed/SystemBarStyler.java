/*
 * Applies status and navigation bar colours and icon appearance to a window. For each bar,
 * styleMode 0 gives colour 0; otherwise the dark or light colour is picked by that bar's
 * dark-content flag. Navigation bar contrast enforcement is on only when its styleMode is 0. An
 * insets controller chosen by API level (35 and up, 30 and up, or older) then sets each light-bar
 * flag to the inverse of its dark-content flag.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import kotlin.jvm.internal.Intrinsics;

public class SystemBarStyler extends WindowAttributesApplier {

    @Override
    public void applySystemBarStyles(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarDarkContentEnabled, boolean navigationBarDarkContentEnabled) {
        Intrinsics.checkNotNull(statusBarStyle, "statusBarStyle");
        Intrinsics.checkNotNull(navigationBarStyle, "navigationBarStyle");
        Intrinsics.checkNotNull(window, "window");
        Intrinsics.checkNotNull(view, "view");
        KeyboardUtils.setSystemBarContrast(window, false);
        // For example, styleMode 1 with statusBarDarkContentEnabled true uses darkModeColor, and
        // false uses lightModeColor.
        window.setStatusBarColor(statusBarStyle.styleMode == 0 ? 0 : (statusBarDarkContentEnabled ? statusBarStyle.darkModeColor : statusBarStyle.lightModeColor));
        window.setNavigationBarColor(navigationBarStyle.styleMode == 0 ? 0 : (navigationBarDarkContentEnabled ? navigationBarStyle.darkModeColor : navigationBarStyle.lightModeColor));
        RenderNodeCompat.disableStatusBarContrast(window);
        window.setNavigationBarContrastEnforced(navigationBarStyle.styleMode == 0);

        DecorViewHelper controllerCompat = new DecorViewHelper(view);
        InsetsController insetsController;
        // Each branch wraps the same DecorViewHelper, so only the platform path differs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            insetsController = new InsetsControllerApi35(window, controllerCompat);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insetsController = new InsetsControllerApi30(window, controllerCompat);
        } else {
            insetsController = new InsetsControllerLegacy(window, controllerCompat);
        }
        // A true dark-content flag turns the light-bar appearance off, and false turns it on.
        insetsController.setLightStatusBars(!statusBarDarkContentEnabled);
        insetsController.setLightNavigationBars(!navigationBarDarkContentEnabled);
    }
}
