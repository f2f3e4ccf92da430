/*
 * Each light-bar setter changes one bit of the decor view's system UI visibility and, when turning
 * dark icons on, first adjusts window flags; on older platforms it returns without any change.
 * Keyboard show and hide go to the KeyboardController host, not to the window.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Bar appearance controller below API 30: light bar icons through the decor view's system UI
 * flags (status bar from API 23, navigation bar from API 26) and the keyboard through the
 * KeyboardController.
 */
public final class InsetsAppearanceController20 extends InsetsAppearanceController {
    public final Window window;
    public final KeyboardController host;

    public InsetsAppearanceController20(Window window, KeyboardController host) {
        this.window = window;
        this.host = host;
    }

    public void setLightStatusBars(boolean enable) {
        // Below API 23 the call does nothing, since the light status bar flag starts there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (enable) {
                // Dark icons only show over a bar background the window draws itself, so enabling
                // drops translucency and takes over the background; disabling leaves these window
                // flags alone.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            setUiFlag(enable, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setLightNavigationBars(boolean enable) {
        // The light navigation bar flag needs API 26; on earlier versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (enable) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            setUiFlag(enable, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    public void showIme() {
        host.requestInputFocus();
    }

    public void hideIme() {
        host.hideKeyboard();
    }

    public boolean isLightStatusBars() {
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    /**
     * Reads the current flags so other bits survive: with flags 0b101 and flag 0b100, enable gives
     * 0b101 and disable gives 0b001.
     */
    private void setUiFlag(boolean enable, int flag) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(enable ? flags | flag : flags & ~flag);
    }
}
