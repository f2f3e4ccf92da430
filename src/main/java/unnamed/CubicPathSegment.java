/*
 * A point-valued keyframe that also holds an Android Path from its start point to its end point.
 * The path is built once, in the constructor, from the wrapped keyframe's control offsets.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

public final class CubicPathSegment extends Keyframe {
    public Path segmentPath;
    public final Keyframe path;


    public CubicPathSegment(AnimationComposition animationComposition, Keyframe keyframe) {
        super(animationComposition, (PointF) keyframe.startValue, (PointF) keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        path = keyframe;
        updatePath();
    }

    /**
     * Builds a straight line, or a cubic curve when control points are set, from the start to the end point.
     */
    public final void updatePath() {
        Object endValue = this.endValue;
        Object startValue = this.startValue;
        // i is 1 only when both points exist and coincide; then no path is built and segmentPath
        // keeps its old value, which is null after construction.
        int i = (endValue == null || startValue == null || !((PointF) startValue).equals(((PointF) endValue).x, ((PointF) endValue).y)) ? 0 : 1;
        if (startValue != null && endValue != null && i == 0) {
            PointF pointF = (PointF) startValue;
            PointF pointF2 = (PointF) endValue;
            PointF pointF3 = path.startPointF;
            PointF pointF4 = path.endPointF;
            Matrix matrix = GraphicsUtils.sharedMatrix;
            Path path2 = new Path();
            path2.moveTo(pointF.x, pointF.y);
            // Missing control points, or both control points at the origin, give a straight line.
            if (pointF3 == null || pointF4 == null || (pointF3.length() == 0.0f && pointF4.length() == 0.0f)) {
                path2.lineTo(pointF2.x, pointF2.y);
            } else {
                // Control points are offsets from their end point: a start of (10,0) with control
                // (5,5) puts the first handle at (15,5).
                path2.cubicTo(pointF.x + pointF3.x, pointF.y + pointF3.y, pointF2.x + pointF4.x, pointF2.y + pointF4.y, pointF2.x, pointF2.y);
            }
            segmentPath = path2;
        }
    }
}
