/*
 * Forwards the view and int to InsetsBuilderHelper, with the two arguments swapped in order.
 */
package unnamed;

import android.view.View;

public abstract class ViewHelper {
  public static void setLayerType(View view, int layerType) {
    InsetsBuilderHelper.setViewTransitionVisibility(layerType, view);
  }
}
