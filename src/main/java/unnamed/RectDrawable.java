/*
 * Passes its two values to ReceiverSpanTracker. The Paint and ShapeConfig constructor also creates
 * an empty RectF bounds, which the generic constructor leaves null.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

public class RectDrawable extends ReceiverSpanTracker {
    public Object bounds;

    public RectDrawable(Object obj, Object obj2) {
        super(obj, obj2);
    }

    public RectDrawable(Paint paint, ShapeConfig shapeConfig) {
        super(paint, shapeConfig);
        this.bounds = new RectF();
    }
}
