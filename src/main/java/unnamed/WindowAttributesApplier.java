/*
 * On window attach, hands the window's layout attributes to PlatformCompat.setCutoutShortEdges.
 */
package unnamed;

import android.view.Window;

public class WindowAttributesApplier extends EdgeToEdgeStyler {
   @Override
   public void onWindowAttached(Window window) {
      PlatformCompat.setCutoutShortEdges(window.getAttributes());
   }
}
