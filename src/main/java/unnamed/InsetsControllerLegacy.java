package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * System bar appearance for Android below 11: light status and navigation bars are switched with
 * the decor view's system UI visibility flags (the navigation bar flag needs Android 8).
 */
public class InsetsControllerLegacy extends InsetsController {
    public final Window window;
    /** The decor view helper the caller made for the window; kept for the caller's reference. */
    public final Object decorHelper;

    public InsetsControllerLegacy(Window window, Object decorHelper) {
        this.window = window;
        this.decorHelper = decorHelper;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
        }
    }

    private void setFlag(int flag, boolean on) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
