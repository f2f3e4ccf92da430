/*
 * Pairs the lower and upper inset limits of a window insets animation. The second constructor
 * converts the platform Bounds object into two Insets2 values through Insets2.fromPlatform.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class AnimationBounds {
    public final Insets2 lowerBound;
    public final Insets2 upperBound;

    public AnimationBounds(Insets2 lowerBound, Insets2 upperBound) {
       this.lowerBound = lowerBound;
       this.upperBound = upperBound;
    }

    @Override
    public final String toString() {
        return "Bounds{lower=" + lowerBound + " upper=" + upperBound + "}";
    }

    public AnimationBounds(WindowInsetsAnimation.Bounds bounds) {
        this(Insets2.fromPlatform(bounds.getLowerBound()), Insets2.fromPlatform(bounds.getUpperBound()));
    }
}
