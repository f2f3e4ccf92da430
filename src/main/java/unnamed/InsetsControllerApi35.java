/*
 * All methods share the one WindowInsetsController read from the window at construction. A null
 * controller turns each setter and keyboard call into a no-op and makes isLightStatusBars return
 * false.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * Insets controller for API 35 and up: light bar appearance and keyboard visibility through the window's WindowInsetsController.
 */
public final class InsetsControllerApi35 extends InsetsController {
    public final Window window;
    public final DecorViewHelper host;
    public final WindowInsetsController insetsController;

    public InsetsControllerApi35(Window window, DecorViewHelper host) {
        this.window = window;
        this.host = host;
        this.insetsController = window.getInsetsController();
    }

    public void setLightStatusBars(boolean enable) {
        setAppearance(enable, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public void setLightNavigationBars(boolean enable) {
        setAppearance(enable, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public void showIme() {
        // Keyboard visibility is requested through the ime inset type rather than through an input
        // method call on a view.
        if (insetsController != null) insetsController.show(WindowInsets.Type.ime());
    }

    public void hideIme() {
        if (insetsController != null) insetsController.hide(WindowInsets.Type.ime());
    }

    public boolean isLightStatusBars() {
        // True only when the light status bit is set in the controller's current appearance.
        return insetsController != null
                && (insetsController.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
    }

    /** Sets or clears one appearance bit, leaving the others as they are. */
    private void setAppearance(boolean enable, int flag) {
        // Passing the flag as both value and mask sets it, and passing 0 as the value clears it;
        // bits outside the mask are untouched.
        if (insetsController != null) insetsController.setSystemBarsAppearance(enable ? flag : 0, flag);
    }
}
