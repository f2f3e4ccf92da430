package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Animates a progress bar from fromProgress to toProgress. The caller sets both ends and a duration
 * (commonly the distance times durationPerUnit) and starts it on the bar.
 */
public final class ProgressAnimation extends Animation {
    /** Milliseconds per progress unit. */
    public long durationPerUnit = 10L;
    public ProgressBar progressBar;
    public int fromProgress;
    public int toProgress;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (progressBar != null) {
            progressBar.setProgress((int) (fromProgress + (toProgress - fromProgress) * interpolatedTime));
        }
    }
}
