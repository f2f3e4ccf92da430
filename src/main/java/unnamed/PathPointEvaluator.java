/*
 * Gives the point that an animated position takes at fraction v of a CubicPathSegment keyframe.
 * When the keyframe has an end frame, a non-null launcher result is used first. Otherwise a
 * keyframe without a path yields its start value, and a keyframe with a path is measured and
 * sampled at v times its length.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;

public final class PathPointEvaluator extends BaseAnimation {
    public final PathMeasure pathMeasure;
    public final PointF point;
    public final float[] position;
    public CubicPathSegment lastPath;
    public final float[] tangent;

    public PathPointEvaluator(ArrayList keyframes) {
        super(keyframes);
        this.point = new PointF();
        this.position = new float[2];
        this.tangent = new float[2];
        this.pathMeasure = new PathMeasure();
    }

    @Override
    public final Object getValue(Keyframe keyframe, float v) {
        CubicPathSegment cubicPathSegment = (CubicPathSegment) keyframe;
        Path path = cubicPathSegment.path;
        if(this.launcher != null) {
            Float endFrame = keyframe.endFrame;
            if(endFrame != null) {
                PointF value = (PointF) this.launcher.interpolate(cubicPathSegment.startFrame, cubicPathSegment.endFrame, cubicPathSegment.startValue, cubicPathSegment.endValue, this.getCurrentProgress(), v, this.offset);
                if(value != null) {
                    return value;
                }
            }
        }

        if(path == null) {
            return (PointF) keyframe.startValue;
        }

        // Rebinds the PathMeasure only when the segment changes, so repeated frames on the same
        // segment reuse the earlier measurement.
        if(this.lastPath != cubicPathSegment) {
            this.pathMeasure.setPath(path, false);
            this.lastPath = cubicPathSegment;
        }
        float length = this.pathMeasure.getLength();
        // Turns the fraction into a distance along the path; for example, v 0.25 on a path of
        // length 200 samples at 50.
        v = v * length;
        float[] pos = this.position;
        float[] tan = this.tangent;
        this.pathMeasure.getPosTan(v, pos, tan);
        this.point.set(pos[0], pos[1]);
        // Extrapolate along the tangent when the distance lies outside the path
        if(v < 0f) {
            this.point.offset(tan[0] * v, tan[1] * v);
        } else if(v > length) {
            this.point.offset(tan[0] * (v - length), tan[1] * (v - length));
        }
        // The same PointF object is returned on every call, so a caller that keeps the point must
        // copy it first.
        return this.point;
    }
}
