/*
 * Applies each frame of a ValueAnimator to a FadeTarget, choosing what to change by the mode given
 * at construction. Modes 1 and 2 pass the animated value to setProgress; any other mode writes it
 * as the alpha of the target's primary, secondary and tertiary views, skipping any that are null.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final FadeTarget owner;
    public final int mode;

    public AlphaAnimationListener(FadeTarget fadeAnimationUtils, int mode) {
        this.mode = mode;
        this.owner = fadeAnimationUtils;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Every branch casts getAnimatedValue() to Float, so the animator must produce float
        // values, for example ValueAnimator.ofFloat(0f, 1f); an int animator would throw
        // ClassCastException on its first frame.
        switch (mode) {
            case 0:
                FadeTarget fadeAnimationUtils = this.owner;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The views are read from the owner on every frame, so a view set or cleared on
                // the FadeTarget during the animation takes effect at the next update.
                View view = fadeAnimationUtils.primary;
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                View view2 = fadeAnimationUtils.secondary;
                if (view2 != null) {
                    view2.setAlpha(floatValue);
                }
                View view3 = fadeAnimationUtils.tertiary;
                if (view3 != null) {
                    view3.setAlpha(floatValue);
                    return;
                }
                return;
            case 1:
            case 2:
                this.owner.setProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                FadeTarget fadeAnimationUtils2 = this.owner;
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view4 = fadeAnimationUtils2.primary;
                if (view4 != null) {
                    view4.setAlpha(floatValue2);
                }
                View view5 = fadeAnimationUtils2.secondary;
                if (view5 != null) {
                    view5.setAlpha(floatValue2);
                }
                View view6 = fadeAnimationUtils2.tertiary;
                if (view6 != null) {
                    view6.setAlpha(floatValue2);
                }
        }
    }
}
