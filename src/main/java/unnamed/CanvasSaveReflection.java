/*
 * Looks up two Canvas save-flag constants and the save(int) and saveLayer(RectF, Paint, int)
 * methods by reflection. This happens once, when the class initializes, and the results are kept
 * in static fields.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.lang.reflect.Method;

public abstract class CanvasSaveReflection {
    public static final int matrixSaveFlag;
    public static final int allSaveFlag;
    public static final Method saveMethod;
    public static final Method saveLayerMethod;

    static {
        try {
            matrixSaveFlag = (int) Canvas.class.getField("MATRIX_SAVE_FLAG").get(null);
            allSaveFlag = (int) Canvas.class.getField("ALL_SAVE_FLAG").get(null);
            saveMethod = Canvas.class.getMethod("save", int.class);
            saveLayerMethod = Canvas.class.getMethod("saveLayer", RectF.class, Paint.class, int.class);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Throws e as type T, which erasure leaves unchecked. This lets the static block rethrow
     * checked reflection exceptions, which the JVM then reports as ExceptionInInitializerError.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }
}
