package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Moves a progress bar smoothly from its current progress to a target. The duration grows with the
 * distance: each progress unit takes the step duration.
 */
public class ProgressBarAnimation extends Animation {
    public final ProgressBar progressBar;
    public long stepDuration;
    public int from;
    public int to;

    public ProgressBarAnimation(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /** How long one progress unit takes, in milliseconds. */
    public void setStepDuration(long stepDuration) {
        this.stepDuration = stepDuration;
    }

    /**
     * Sets the target, kept within 0 and the bar's maximum, and the duration for the way there;
     * the caller starts the animation on the bar.
     */
    public void setProgress(int progress) {
        int target = Math.max(0, Math.min(progress, progressBar.getMax()));
        from = progressBar.getProgress();
        to = target;
        setDuration(Math.abs(to - from) * stepDuration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
    }
}
