/*
 * Calls view helpers that may be missing on the running platform. On the first NoSuchMethodError
 * from a helper, the wrapper clears that helper's static flag, so each later call of that kind
 * returns without trying. Because the flags are static, one failure turns the call off for every
 * instance.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;

public class ViewCompatHelper extends ContextUtils {
    public static boolean useMatrixSetter = true;
    public static boolean useMatrixInverter = true;
    public static boolean useOffsetSetter = true;
    public static boolean useLeftTopSetter = true;

    @Override // unnamed.ContextUtils
    public void setLayerTypeCompat(View view, int layerType) {
        // On API 28 (Android P), the superclass handles the layer type instead of ViewHelper.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            super.setLayerTypeCompat(view, layerType);
        }
        else if(ViewCompatHelper.useLeftTopSetter) {
            try {
                ViewHelper.setLayerType(view, layerType);
            }
            catch(NoSuchMethodError e) {
                // After this failure, later layer-type calls on versions other than P do nothing.
                ViewCompatHelper.useLeftTopSetter = false;
            }
        }
    }

    public void setLeftTopRightBottom(View view, int left, int top,
            int right, int bottom) {
        if(ViewCompatHelper.useOffsetSetter) {
            try {
                ViewBoundsHelper.setLeftTopRightBottom(view, left, top, right, bottom);
            }
            catch(NoSuchMethodError e) {
                // After this failure, every later setLeftTopRightBottom call returns without doing
                // anything.
                ViewCompatHelper.useOffsetSetter = false;
            }
        }
    }

    public void setAnimationMatrix(View view, Matrix matrix) {
        if(ViewCompatHelper.useMatrixSetter) {
            try {
                ViewMatrixHelper.setAnimationMatrix(view, matrix);
            }
            catch(NoSuchMethodError e) {
                ViewCompatHelper.useMatrixSetter = false;
            }
        }
    }

    public void setInverseMatrix(View view, Matrix matrix) {
        if(ViewCompatHelper.useMatrixInverter) {
            try {
                ViewMatrixHelper.setInverseMatrix(view, matrix);
            }
            catch(NoSuchMethodError e) {
                ViewCompatHelper.useMatrixInverter = false;
            }
        }
    }
}
