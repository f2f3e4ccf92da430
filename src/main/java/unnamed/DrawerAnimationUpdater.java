/*
 * Passes every update of a ValueAnimator on to DrawerLayoutUtils.a unchanged.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.navigation.DrawerLayoutUtils;

public final class DrawerAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        DrawerLayoutUtils.a(animation);
    }
}
