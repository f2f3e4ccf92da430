package unnamed;

import android.view.View;

/**
 * The decor-view helper handed to the bar controllers by bottom sheets; it is a DecorViewHelper
 * over the window's decor view.
 */
public final class DecorViewProxy extends DecorViewHelper {
    public DecorViewProxy(View decorView) {
        super(decorView);
    }
}
