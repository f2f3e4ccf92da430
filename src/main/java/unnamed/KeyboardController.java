package unnamed;

import android.view.View;

/**
 * The soft keyboard of a window, reached through its decor view; the bar appearance
 * controllers use it to show and hide the keyboard.
 */
public class KeyboardController extends SoftKeyboardController {
    public KeyboardController(View decorView) {
        super(decorView);
    }
}
