/*
 * Each call looks up the window's insets controller afresh and, when it is null, does nothing (or
 * reports false). The appearance setters touch only their own bit, so light status and light
 * navigation settings stay independent of each other.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.annotation.RequiresApi;

/**
 * System bar and keyboard control for Android 11 to 14, through the window's
 * WindowInsetsController. host is the screen's keyboard helper; it is kept for the caller and not
 * needed on these releases.
 */
@RequiresApi(30)
public final class Api30WindowController extends ImageTypeReader {
    public final Window window;
    public final Object host;

    public Api30WindowController(Window window, Object host) {
        this.window = window;
        this.host = host;
    }

    /**
     * May return null, which is why every caller below checks it before use.
     */
    private WindowInsetsController controller() {
        return window.getInsetsController();
    }

    @Override
    public void setLightStatusBars(boolean enable) {
        WindowInsetsController controller = controller();
        if (controller != null) {
            int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            // The second argument is the mask of bits to change: enable false passes (0, flag),
            // clearing only this bit, while enable true passes (flag, flag), setting it.
            controller.setSystemBarsAppearance(enable ? flag : 0, flag);
        }
    }

    @Override
    public void setLightNavigationBars(boolean enable) {
        WindowInsetsController controller = controller();
        if (controller != null) {
            int flag = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
            controller.setSystemBarsAppearance(enable ? flag : 0, flag);
        }
    }

    @Override
    public void showIme() {
        WindowInsetsController controller = controller();
        if (controller != null) {
            controller.show(WindowInsets.Type.ime());
        }
    }

    @Override
    public void hideIme() {
        WindowInsetsController controller = controller();
        if (controller != null) {
            controller.hide(WindowInsets.Type.ime());
        }
    }

    @Override
    public boolean isLightStatusBars() {
        WindowInsetsController controller = controller();
        // A null controller reads as not light, so callers see dark status bar icons.
        return controller != null
                && (controller.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
    }
}
