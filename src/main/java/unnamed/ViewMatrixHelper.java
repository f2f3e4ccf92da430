package unnamed;

import android.graphics.Matrix;
import android.view.View;

/**
 * Matrix calls of View that transitions use (public since API 29).
 */
public final class ViewMatrixHelper {
    private ViewMatrixHelper() {
    }

    /** Draws view with matrix applied, without changing its layout. */
    public static void setAnimationMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }

    /** Turns matrix, which maps the window's coordinates, into one that maps view's own. */
    public static void setInverseMatrix(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
