/*
 * Each time a window is attached, passes that window's attributes to
 * PlatformCompat.setCutoutAlways.
 */
package unnamed;

import android.view.Window;

public final class WindowAttributesApplier2 extends SystemBarStyler {
    @Override // unnamed.SystemBarStyler
    public void onWindowAttached(Window window) {
        PlatformCompat.setCutoutAlways(window.getAttributes());
    }
}
