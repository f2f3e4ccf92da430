/*
 * Holds a progress value for a list of keyframes and turns it into an animated value. The
 * constructor picks one of three keyframe holders by list size, and every progress, cache and
 * current-keyframe query goes to that holder. setProgress clamps the new progress and notifies
 * listeners. getValue then derives linear progress from the current keyframe's range, applies its
 * interpolators and passes the result to a subclass through getValueInternal or getSplitValue,
 * caching what comes back.
 */
package unnamed;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation {
    public final FeedbackPrompt keyframes;
    /**
     * Entries are cast to UpdateListener when notified; the list starts with room for one.
     */
    public final ArrayList listeners = new ArrayList(1);
    public boolean isDiscrete = false;
    public float progress = 0.0F;
    public Object cachedValue = null;
    /**
     * -1 marks start and end progress as not yet read; each is fetched from the keyframe holder on
     * first use and then kept.
     */
    public float startProgress = -1.0F;
    public float endProgress = -1.0F;
    public AnalyticsEvent valueCallback;

    public BaseKeyframeAnimation(List keyframeList) {
        if (keyframeList.isEmpty()) {
            this.keyframes = new TypedFactory(17);
        } else if (keyframeList.size() == 1) {
            this.keyframes = new RatePromptHandler(keyframeList);
        } else {
            this.keyframes = new PreviewSegmentTracker(keyframeList);
        }

    }

    public final void addUpdateListener(UpdateListener listener) {
        this.listeners.add(listener);
    }

    public final Keyframe getCurrentKeyframe() {
        PreviewMode mode = TraceConfig.previewMode;
        return this.keyframes.getCurrentKeyframe();
    }

    public float getEndProgress() {
        if (this.endProgress == -1.0F) {
            this.endProgress = this.keyframes.getEndProgress();
        }

        return this.endProgress;
    }

    /**
     * Returns 0 when there is no keyframe, it reports no interpolator, or its interpolator is
     * null; otherwise the interpolator maps the linear progress.
     */
    public final float getInterpolatedProgress() {
        Keyframe keyframe = this.getCurrentKeyframe();
        return keyframe != null && !keyframe.hasNoInterpolator() && keyframe.interpolator != null ? keyframe.interpolator.getInterpolation(this.getLinearProgress()) : 0.0F;
    }

    /**
     * Position inside the current keyframe's range: with a keyframe from 0.2 to 0.6 and progress
     * 0.5, (0.5 - 0.2) / (0.6 - 0.2) = 0.75. Discrete animations and keyframes without
     * interpolator give 0.
     */
    public final float getLinearProgress() {
        if (this.isDiscrete) {
            return 0.0F;
        } else {
            Keyframe keyframe = this.getCurrentKeyframe();
            return keyframe.hasNoInterpolator() ? 0.0F : (this.progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
        }
    }

    public Object getValue() {
        float linearProgress = this.getLinearProgress();

        Keyframe keyframe;
        // The cached value is reused only without a value callback, when the holder allows caching
        // at this progress, and when the subclass does not use a callback.
        if (this.valueCallback == null && this.keyframes.isCachedValueEnabled(linearProgress) && !this.usesValueCallback()) {
            return this.cachedValue;
        } else {
            keyframe = this.getCurrentKeyframe();
            TimeInterpolator xInterpolator = keyframe.xInterpolator;
            Object value;
            // Keyframes with both x and y interpolators get separate progress per axis, so such a
            // subclass must override getSplitValue; the base version throws.
            if (xInterpolator != null && keyframe.yInterpolator != null) {
                value = this.getSplitValue(keyframe, linearProgress, xInterpolator.getInterpolation(linearProgress), keyframe.yInterpolator.getInterpolation(linearProgress));
            } else {
                value = this.getValueInternal(keyframe, this.getInterpolatedProgress());
            }

            this.cachedValue = value;
            return this.cachedValue;
        }
    }

    public abstract Object getValueInternal(Keyframe keyframe, float interpolatedProgress);

    public Object getSplitValue(Keyframe keyframe, float linearProgress, float xProgress, float yProgress) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    public void notifyListeners() {
        PreviewMode mode = TraceConfig.previewMode;

        // The size is read on every pass, so a listener added during notification is also called.
        for (int i = 0; i < this.listeners.size(); ++i) {
            ((UpdateListener) this.listeners.get(i)).onValueChanged();
        }

        PreviewMode endMode = TraceConfig.previewMode;
    }

    public void setProgress(float newProgress) {
        PreviewMode mode = TraceConfig.previewMode;
        if (!this.keyframes.isEmpty()) {
            if (this.startProgress == -1.0F) {
                this.startProgress = this.keyframes.getStartDelayProgress();
            }

            // Clamps into the start/end range: with start 0.1 and end 0.9, 0.05 becomes 0.1 and
            // 0.95 becomes 0.9.
            if (newProgress < this.startProgress) {
                if (this.startProgress == -1.0F) {
                    this.startProgress = this.keyframes.getStartDelayProgress();
                }

                newProgress = this.startProgress;
            } else if (newProgress > this.getEndProgress()) {
                newProgress = this.getEndProgress();
            }

            // Listeners hear of a change only when the clamped progress differs and the holder
            // reports that the value changed at it.
            if (newProgress != this.progress) {
                this.progress = newProgress;
                if (this.keyframes.isValueChanged(newProgress)) {
                    this.notifyListeners();
                }

            }
        }
    }

    public final void setValueCallback(AnalyticsEvent callback) {
        if (this.valueCallback != null) {
            this.valueCallback.getClass();
        }

        this.valueCallback = callback;
    }

    public boolean usesValueCallback() {
        return false;
    }
}
