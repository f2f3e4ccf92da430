/*
 * Interpolates keyframe values of one of three kinds, chosen by type at construction: a gradient
 * (0), an android PointF (1) or a PointFloat (2). The constructor allocates one mutable result
 * object of the matching kind in reusable. getValue and interpolatePoint overwrite that instance
 * and return it, so a caller must copy any value it keeps. Before the built-in interpolation runs,
 * a non-null valueCallback receives the keyframe's frames, endpoints and progress values, and its
 * non-null result is returned instead. getValueInternal sends type 1 through interpolatePoint with
 * separate x and y progress.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class MixedKeyframeAnimation extends BaseAnimation {
    /**
     * Shared result instance whose contents change on each built-in interpolation, so a returned
     * value is only valid until the next call.
     */
    public final Object reusable;
    public final int type;

    public MixedKeyframeAnimation(List list, int type) {
        super(list);
        this.type = type;
        switch (type) {
            case 1:
                this.reusable = new PointF();
                return;
            case 2:
                this.reusable = new PointFloat();
                return;
            default:
                // Size the reusable gradient for the longest gradient among the keyframes.
                int maxColorCount = 0;
                for (int i = 0; i < list.size(); i++) {
                    Gradient gradient = (Gradient) ((Keyframe) list.get(i)).startValue;
                    // Keyframes with a null start gradient are skipped, and if every one is null
                    // the arrays get length zero. Example: start gradients with 3, 5 and 4 colours
                    // give arrays of 5.
                    if (gradient != null) {
                        maxColorCount = Math.max(maxColorCount, gradient.colors.length);
                    }
                }
                float[] positions = new float[maxColorCount];
                int[] colors = new int[maxColorCount];
                this.reusable = new Gradient(colors, positions);
                return;
        }
    }

    /**
     * Interpolates a PointF keyframe with x progress f2 and y progress f3, while f is the overall
     * progress handed only to the callback. A null start or end value throws IllegalStateException
     * before the callback is consulted.
     */
    public PointF interpolatePoint(Keyframe keyframe, float f, float f2, float f3) {
        Object startValue = keyframe.startValue;
        if (startValue != null) {
            Object endValue = keyframe.endValue;
            if (endValue != null) {
                PointF pointF = (PointF) startValue;
                PointF pointF2 = (PointF) endValue;
                AnalyticsEvent callback = this.valueCallback;
                if (callback != null) {
                    // The callback gets the keyframe's start and end frames and points, the
                    // overall progress, getInterpolatedProgress() and the raw progress field; a
                    // null reply falls through to the built-in interpolation.
                    PointF callbackValue = (PointF) callback.interpolate(keyframe.startFrame, keyframe.endFrame, pointF, pointF2, f, getInterpolatedProgress(), this.progress);
                    if (callbackValue != null) {
                        return callbackValue;
                    }
                }
                // Writes into the shared PointF rather than allocating, so the previously returned
                // point changes too.
                PointF local = (PointF) this.reusable;
                float x = pointF.x;
                float newX = ListUtils.lerpDelta(pointF2.x, x, f2, x);
                float y = pointF.y;
                local.set(newX, ListUtils.lerpDelta(pointF2.y, y, f3, y));
                return local;
            }
        }
        throw new IllegalStateException("Missing values for keyframe.");
    }

    @Override
    public final Object getValue(Keyframe keyframe, float f) {
        switch (this.type) {
            case 0:
                Gradient gradient = (Gradient) keyframe.startValue;
                Gradient gradient2 = (Gradient) keyframe.endValue;
                Gradient gradient3 = (Gradient) this.reusable;
                // Equal gradients, or progress at or beyond 0 or 1, copy an endpoint unchanged.
                // The length check below therefore runs only for f strictly between 0 and 1; for
                // example, f = -0.2 copies the start even if the stop counts differ.
                if (gradient.equals(gradient2)) {
                    gradient3.copyFrom(gradient);
                } else if (f <= 0.0f) {
                    gradient3.copyFrom(gradient);
                } else if (f >= 1.0f) {
                    gradient3.copyFrom(gradient2);
                } else {
                    int[] startColors = gradient.colors;
                    int[] resultColors = gradient3.colors;
                    int length = startColors.length;
                    int[] endColors = gradient2.colors;
                    // Stops are paired by index, so both gradients need the same number of stops;
                    // a 3-stop start and 4-stop end produce the message ending "(3 vs 4)".
                    if (length != endColors.length) {
                        StringBuilder stringBuilder = new StringBuilder("Cannot interpolate between gradients. Lengths vary (");
                        stringBuilder.append(startColors.length);
                        stringBuilder.append(" vs ");
                        throw new IllegalArgumentException(ListUtils.appendAndToString(stringBuilder, endColors.length, ")"));
                    }
                    // Each result stop takes its position and colour from the matching start and
                    // end stops at progress f.
                    for (int i = 0; i < startColors.length; i++) {
                        gradient3.positions[i] = PathGeometry.lerp(gradient.positions[i], gradient2.positions[i], f);
                        resultColors[i] = Preconditions2.interpolateColor(f, startColors[i], endColors[i]);
                    }
                    // Pad the remaining slots with the last interpolated stop.
                    for (int length2 = startColors.length; length2 < gradient3.positions.length; length2++) {
                        // Example: with reusable sized for 5 stops and keyframe gradients of 3,
                        // slots 3 and 4 repeat slot 2's position and colour.
                        gradient3.positions[length2] = gradient3.positions[startColors.length - 1];
                        resultColors[length2] = resultColors[startColors.length - 1];
                    }
                }
                return gradient3;
            case 1:
                // Both axes use the same progress f here; only getValueInternal supplies separate
                // x and y values.
                return interpolatePoint(keyframe, f, f, f);
            default:
                Object startValue = keyframe.startValue;
                if (startValue != null) {
                    Object endValue = keyframe.endValue;
                    if (endValue != null) {
                        // Follows the same null rule and callback precedence as interpolatePoint,
                        // but uses one progress value for both coordinates.
                        PointFloat pointFloat = (PointFloat) startValue;
                        PointFloat pointFloat2 = (PointFloat) endValue;
                        AnalyticsEvent analyticsEvent = this.valueCallback;
                        if (analyticsEvent != null) {
                            PointFloat callbackValue = (PointFloat) analyticsEvent.interpolate(keyframe.startFrame, keyframe.endFrame, pointFloat, pointFloat2, f, getInterpolatedProgress(), this.progress);
                            if (callbackValue != null) {
                                return callbackValue;
                            }
                        }
                        float x = PathGeometry.lerp(pointFloat.x, pointFloat2.x, f);
                        float y = PathGeometry.lerp(pointFloat.y, pointFloat2.y, f);
                        PointFloat result = (PointFloat) this.reusable;
                        result.x = x;
                        result.y = y;
                        return result;
                    }
                }
                throw new IllegalStateException("Missing values for keyframe.");
        }
    }

    @Override
    public Object getValueInternal(Keyframe keyframe, float f, float f2, float f3) {
        // Only type 1 uses per-axis progress; every other type defers to BaseAnimation's handling.
        switch (this.type) {
            case 1:
                return interpolatePoint(keyframe, f, f2, f3);
            default:
                return super.getValueInternal(keyframe, f, f2, f3);
        }
    }
}
