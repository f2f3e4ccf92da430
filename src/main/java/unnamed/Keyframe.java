/*
 * Keyframe holds one animation segment: the start and end values, the interpolators, and the
 * segment's start and end frames. It turns those frames into progress fractions of the owning
 * composition, working them out on first use and caching them in the progress fields. Keyframes
 * built without a composition always cover the full 0 to 1 range.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;

public class Keyframe {
  public final AnimationComposition composition;
  public final Object startValue;
  public Object endValue;
  public final BaseInterpolator interpolator;
  public final BaseInterpolator xInterpolator;
  public final BaseInterpolator yInterpolator;
  /** Start frame of this keyframe in composition frame time. */
  public final float startFrame;
  /** End frame of this keyframe in composition frame time. */
  public Float endFrame;

  /**
   * Float.MIN_VALUE means the value has not been worked out yet; the two progress getters fill
   * these fields on first call and then return them.
   */
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;

  public PointF pathStartPoint = null;
  public PointF pathEndPoint = null;

  /**
   * Single-interpolator keyframe with an explicit end frame; xInterpolator and yInterpolator stay
   * null.
   */
  public Keyframe(AnimationComposition composition, Object startValue, Object endValue, BaseInterpolator interpolator, float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Keyframe with separate x and y interpolators; endFrame is null, so getEndProgress treats it as
   * running to the composition end (progress 1).
   */
  public Keyframe(AnimationComposition composition, Object startValue, Object endValue, BaseInterpolator xInterpolator, BaseInterpolator yInterpolator, float startFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = null;
  }

  public Keyframe(AnimationComposition composition, Object startValue, Object endValue, BaseInterpolator interpolator, BaseInterpolator xInterpolator, BaseInterpolator yInterpolator, float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Keyframe with no composition, spanning Float.MIN_VALUE to Float.MAX_VALUE frames; because
   * composition is null its progress is always 0 to 1.
   */
  public Keyframe(Gradient startValue, Gradient endValue) {
    this.composition = null;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  /**
   * Constant keyframe: start and end hold the same value across the whole range.
   */
  public Keyframe(Object value) {
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  /**
   * @see #getEndProgress()
   */
  public float getStartProgress() {
    // Without a composition there is no frame range to scale against, so progress starts at 0.
    if (composition == null) {
      return 0;
    }
    if (startProgress == Float.MIN_VALUE) {
      float compositionStart = composition.startFrame;
      // Example: composition frames 0 to 100 and startFrame 25 give (25 - 0) / (100 - 0) = 0.25.
      startProgress = (startFrame - compositionStart) / (composition.endFrame - compositionStart);
    }
    return startProgress;
  }

  /**
   * @see #getStartProgress()
   */
  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      // A null end frame means the keyframe runs to the end of the composition.
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        // The duration is scaled by the composition length and added to the start progress; with
        // composition 0 to 100, startFrame 25 and endFrame 50 this is 0.25 + 25/100 = 0.5.
        double durationProgress =
            (double) (endFrame - startFrame) / (composition.endFrame - composition.startFrame);
        endProgress = (float) (startProgress + durationProgress);
      }
    }
    return endProgress;
  }

  /**
   * Returns true if none of the interpolators is set for this keyframe.
   */
  public boolean hasNoInterpolator() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  /**
   * Initial values of the cached numeric start and end values.
   */
  public float cachedStartValue = -3987645.8f;
  public float cachedEndValue = -3987645.8f;
  public int cachedStartIntValue = 784923401;
  public int cachedEndIntValue = 784923401;

  @Override
  public String toString() {
    return "Keyframe{" + "startValue=" + startValue +
        ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }
}
