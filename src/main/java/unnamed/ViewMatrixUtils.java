/*
 * Builds in out the matrix that maps a descendant view's local coordinates to those of a
 * CoordinatorLayout ancestor, walking up the parent chain; out is not reset, so whatever it holds
 * on entry stays outermost.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewMatrixUtils {
  public static final ThreadLocal sMatrix = new ThreadLocal();
  public static final ThreadLocal sRectF = new ThreadLocal();
  public static void computeDescendantMatrix(CoordinatorLayout parent, View descendant, Matrix out) {
    ViewParent parentView = descendant.getParent();
    if ((parentView instanceof View) && parentView != parent) {
      View vp = (View) parentView;
      // The parent's transform goes in first, so this level's pre-operations apply nearer the
      // descendant's own space.
      computeDescendantMatrix(parent, vp, out);
      out.preTranslate(
          (float) (-vp.getScrollX()),
          (float) (-vp.getScrollY()));
    }
    out.preTranslate((float) descendant.getLeft(), (float) descendant.getTop());
    if (!descendant.getMatrix().isIdentity()) {
      out.preConcat(descendant.getMatrix());
    }
  }
}
