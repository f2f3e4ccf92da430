/*
 * Forwards a pointer-capture change to a window callback through a static helper.
 */
package unnamed;

import android.view.Window;

public abstract class WindowCallbackCompat {
    public static void dispatchPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }
}
