/*
 * Static geometry helpers: point addition, clamping, a floor-style modulo, interpolation,
 * conversion of a contour of cubic curves into an android Path, and matching of path elements
 * against a query. buildPath tracks the previous vertex in the static ZERO point and overwrites
 * its value.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class PathGeometry {
    public static final PointF ZERO = new PointF();

    public static PointF add(PointF pointF, PointF pointF2) {
        float f = pointF.x + pointF2.x;
        float f2 = pointF.y + pointF2.y;
        return new PointF(f, f2);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampColor(int i) {
        // Keeps a color channel within 0 to 255. For example, 300 gives 255 and -4 gives 0.
        return Math.max(0, Math.min(255, i));
    }

    /**
     * Truncates both arguments to int, then returns a remainder with the divisor's sign. For
     * example, -7 and 3: -7/3 is -2, the signs differ and the remainder is nonzero, so the result
     * is -7 - 3*(-3) = 2. A divisor that truncates to 0 throws ArithmeticException.
     */
    public static int floorMod(float f, float f2) {
        int i = (int) f;
        int i2 = (int) f2;
        int i3 = i / i2;
        // When the signs match or the division is exact, truncated division already equals floor
        // division.
        if ((i ^ i2) >= 0 || i % i2 == 0) {
            return i - (i2 * i3);
        }
        return i - (i2 * (i3 - 1));
    }

    public static void buildPath(ShapeContour shapeData, Path path) {
        path.reset();
        PointF pointF = shapeData.startPoint;
        path.moveTo(pointF.x, pointF.y);
        PointF pointF2 = ZERO;
        pointF2.set(pointF.x, pointF.y);
        for (int i = 0; i < shapeData.curves.size(); i++) {
            CubicCurve cubicCurveData = (CubicCurve) shapeData.curves.get(i);
            PointF pointF3 = cubicCurveData.controlPoint1;
            // When the first control point sits on the previous vertex and the second on the new
            // vertex, the curve is straight and is drawn with lineTo.
            boolean z = pointF3.equals(pointF2);
            PointF pointF4 = cubicCurveData.controlPoint2;
            PointF pointF5 = cubicCurveData.vertex;
            if (z && pointF4.equals(pointF5)) {
                path.lineTo(pointF5.x, pointF5.y);
            } else {
                path.cubicTo(pointF3.x, pointF3.y, pointF4.x, pointF4.y, pointF5.x, pointF5.y);
            }
            // The new vertex becomes the previous point for the next curve.
            pointF2.set(pointF5.x, pointF5.y);
        }
        if (shapeData.closed) {
            // Closing happens once, after all curves.
            path.close();
        }
    }

    public static float lerp(float f, float f2, float f3) {
        return ListUtils.interpolate(f2, f, f3, f);
    }

    public static void collectMatches(PathQuery query, int i, ArrayList arrayList, PathQuery currentPath, PathElement element) {
        // Only an element whose name matches the query at depth i is added.
        if (query.matches(i, element.getName())) {
            String name = element.getName();
            currentPath.getClass();
            // extended appends the name to a new PathQuery built from currentPath. resolved is
            // built from extended and bound to the element.
            PathQuery extended = new PathQuery(currentPath);
            extended.keys.add(name);
            PathQuery resolved = new PathQuery(extended);
            resolved.element = element;
            arrayList.add(resolved);
        }
    }
}
