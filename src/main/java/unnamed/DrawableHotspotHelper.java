/*
 * Forwards a point to View.drawableHotspotChanged, moving the view's drawable hotspots there.
 */
package unnamed;

import android.view.View;

public abstract class DrawableHotspotHelper {

  public static void updateHotspot(final View view, final float x, final float y) {
      view.drawableHotspotChanged(x, y);
  }
}
