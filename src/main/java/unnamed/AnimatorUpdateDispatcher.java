/*
 * Relays each ValueAnimator frame to one target chosen by kind: 0 redraws a region of an
 * AnimatedRegionView with the new float, 1 refreshes an lY drawable, and every other value hands
 * the frame to MaterialMainContainerBackHelper.a for a ClippableRoundedCornerLayout.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener
{
    // selects which target the animation update is applied to
    public final int kind;
    public final Drawable.Callback target;
    
    /**
     * target must be of the type its kind expects, since each branch casts it unchecked and a
     * mismatch throws ClassCastException on the first frame.
     */
    public AnimatorUpdateDispatcher(final Drawable.Callback target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (this.kind) {
            default: {
                MaterialMainContainerBackHelper.a((ClippableRoundedCornerLayout)this.target, valueAnimator);
                return;
            }
            case 1: {
                final lY drawable = (lY)this.target;
                // A null d0 falls back to HU.a.
                final J7 previewMode = (drawable.d0 == null) ? HU.a : drawable.d0;
                if (previewMode == J7.ENABLED) {
                    drawable.invalidateSelf();
                }
                else {
                    final qn layer = drawable.G;
                    if (layer != null) {
                        layer.r(drawable.c.a());
                    }
                }
                return;
            }
            case 0: {
                final AnimatedRegionView view = (AnimatedRegionView)this.target;
                // The animator must produce Float values, as ValueAnimator.ofFloat does, or this
                // cast fails.
                view.animatedValue = (Float)valueAnimator.getAnimatedValue();
                view.invalidate(view.invalidRegion);
                return;
            }
        }
    }
}
