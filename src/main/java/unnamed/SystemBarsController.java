/*
 * Controls the light status and navigation bar appearance and the soft keyboard for one Window,
 * through the legacy decor-view system UI visibility flags and window flags. The light-bar setters
 * and isLightStatusBars read or change bits on the decor view through addSystemUiFlags and
 * clearSystemUiFlags, which OR a bit in or mask it out so that other bits are kept. showIme and
 * hideIme pass the keyboard work to a SoftKeyboardController built on the same decor view.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class SystemBarsController extends ImageTypeReader {
    public final ActionDispatcher hostController;
    public final Window window;
    /** Opens and closes the soft keyboard for the window's views. */
    public final SoftKeyboardController keyboardController;

    public SystemBarsController(Window window, ActionDispatcher hostController) {
        this.window = window;
        this.hostController = hostController;
        this.keyboardController = new SoftKeyboardController(window.getDecorView());
    }

    @Override
    public void setLightStatusBars(boolean enable) {
        if (enable) {
            // The translucent-status window flag is cleared and the draw-system-bar-backgrounds
            // flag is added, because the light-status UI flag only takes effect when the window
            // draws the bar background itself.
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            this.addSystemUiFlags(8192);
            return;
        }
        // Disabling clears only the UI flag; the window flags set when enabling stay in place.
        this.clearSystemUiFlags(8192);
    }

    @Override
    public void setLightNavigationBars(boolean enable) {
        if (enable) {
            // This follows the same pattern as the status bar, using the translucent-navigation
            // window flag and the light-navigation UI bit 16.
            this.window.clearFlags(134217728);
            this.window.addFlags(Integer.MIN_VALUE);
            this.addSystemUiFlags(16);
            return;
        }
        this.clearSystemUiFlags(16);
    }

    public void addSystemUiFlags(int n) {
        View decorView = this.window.getDecorView();
        // ORing with the current visibility keeps every other bit, for example 0x10 | 0x2000 gives
        // 0x2010.
        decorView.setSystemUiVisibility(n | decorView.getSystemUiVisibility());
    }

    @Override
    public void showIme() {
        int type;
        // With the mask fixed at 8, only type == 8 passes, so this call only asks the keyboard
        // controller for input focus.
        for (type = 1; type <= 512; type <<= 1) {
            if ((8 & type) == 0) continue;
            if (type != 1) {
                if (type != 2) {
                    if (type != 8) {
                        continue;
                    }
                    this.keyboardController.requestInputFocus();
                    continue;
                }
                this.clearSystemUiFlags(2);
                continue;
            }
            this.clearSystemUiFlags(4);
            this.window.clearFlags(1024);
        }
    }

    public void clearSystemUiFlags(int systemUiFlag) {
        View decorView = this.window.getDecorView();
        int uiVisibility = decorView.getSystemUiVisibility();
        int invertedFlag = ~systemUiFlag;
        // Only the given bit is masked out: visibility 0x2010 with flag 0x2000 leaves 0x0010.
        decorView.setSystemUiVisibility(invertedFlag & uiVisibility);
    }

    @Override
    public void hideIme() {
        int type;
        for (type = 1; type <= 512; type <<= 1) {
            // As in showIme, only type == 8 passes, so only hideKeyboard runs.
            if ((8 & type) == 0) continue;
            if (type != 1) {
                if (type != 2) {
                    if (type != 8) {
                        continue;
                    }
                    this.keyboardController.hideKeyboard();
                    continue;
                }
                this.addSystemUiFlags(2);
                continue;
            }
            this.addSystemUiFlags(4);
        }
    }

    @Override
    public boolean isLightStatusBars() {
        // Only the decor view's UI bit is checked, not the window flags.
        return (this.window.getDecorView().getSystemUiVisibility() & 8192) != 0;
    }
}
