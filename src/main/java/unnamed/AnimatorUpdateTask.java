/*
 * Drives an overlay container's vertical position or scale from a ValueAnimator's Float value on
 * every frame. The mode decides how the target Runnable is unwrapped: mode 0 reaches a
 * CardEditorFragment through a ZoomAnimationTask, and any other mode uses the fragment held by a
 * DeferredFragmentTask. The fixed offset then picks the effect. A non-negative offset, or a
 * negative one smaller in magnitude than half the fragment's offsetY, moves the overlay up by the
 * animated value. A larger negative offset scales the overlay by that value instead.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorUpdateTask implements ValueAnimator.AnimatorUpdateListener{

    /**
     * Picks how target is unwrapped in onAnimationUpdate: 0 expects a ZoomAnimationTask, and every
     * other value expects a DeferredFragmentTask.
     */
    public final int mode;
    public final Runnable target;
    /**
     * Fixed for the animation's lifetime, so each frame of one animator takes the same
     * translate-or-scale branch.
     */
    public final float offset;

    public AnimatorUpdateTask(Runnable target, float offset, int mode){
        this.mode = mode;
        this.target = target;
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // In mode 0 the target must be a ZoomAnimationTask wrapping a CardEditorFragment. In other
        // modes it must be a DeferredFragmentTask.
        switch (mode){
            case 0:
                // The cast needs the animator to produce Float values; any other value type throws
                // ClassCastException on the first frame.
                float animatorScrollOffsetAbsTemp = ((Float) animation.getAnimatedValue()).floatValue();
                // When the overlay view is gone, the frame is skipped instead of failing.
                if (((CardEditorFragment) ((ZoomAnimationTask)target).target).overlayContainer != null) {
                    if (offset < 0.0f) {
                        // Example: with offsetY 100 the limit is 50, so offset -30 translates the
                        // overlay and offset -60 scales it. The scale branch centres the
                        // horizontal pivot at half the width and uses the animated value as the
                        // vertical pivot.
                        if (Math.abs(offset) < ((CardEditorFragment) ((ZoomAnimationTask)target).target).offsetY / 2.0f) {
                            ((CardEditorFragment) ((ZoomAnimationTask)target).target).overlayContainer.setTranslationY(-animatorScrollOffsetAbsTemp);
                        } else {
                            ((CardEditorFragment) ((ZoomAnimationTask)target).target).overlayContainer.setScaleX(((Float) animation.getAnimatedValue()).floatValue());
                            ((CardEditorFragment) ((ZoomAnimationTask)target).target).overlayContainer.setScaleY(((Float) animation.getAnimatedValue()).floatValue());
                            ((CardEditorFragment) ((ZoomAnimationTask)target).target).overlayContainer.setPivotX(((CardEditorFragment) ((ZoomAnimationTask)target).target).overlayContainer.getWidth() / 2.0f);
                            ((CardEditorFragment) ((ZoomAnimationTask)target).target).overlayContainer.setPivotY(((Float) animation.getAnimatedValue()).floatValue());
                        }
                    } else {
                        ((CardEditorFragment) ((ZoomAnimationTask)target).target).overlayContainer.setTranslationY(-animatorScrollOffsetAbsTemp);
                    }
                }
                break;
            case 1:
                // Mode 1 reads the animated value once and reuses the local for translation, scale
                // and pivot.
                animatorScrollOffsetAbsTemp = ((Float) animation.getAnimatedValue()).floatValue();
                if (((DeferredFragmentTask)target).fragment.overlayContainer != null) {
                    if (offset < 0.0f) {
                        // Same 50%-of-offsetY split as mode 0, but the scale branch leaves pivot X
                        // unchanged.
                        if (Math.abs(offset) < ((DeferredFragmentTask)target).fragment.offsetY / 2.0f) {
                            ((DeferredFragmentTask)target).fragment.overlayContainer.setTranslationY(-animatorScrollOffsetAbsTemp);
                        } else {
                            ((DeferredFragmentTask)target).fragment.overlayContainer.setScaleX(animatorScrollOffsetAbsTemp);
                            ((DeferredFragmentTask)target).fragment.overlayContainer.setScaleY(animatorScrollOffsetAbsTemp);
                            ((DeferredFragmentTask)target).fragment.overlayContainer.setPivotY(animatorScrollOffsetAbsTemp);
                        }
                    } else {
                        ((DeferredFragmentTask)target).fragment.overlayContainer.setTranslationY(-animatorScrollOffsetAbsTemp);
                    }
                }
                break;
            default:
                // Same translate-or-scale rule as mode 1, applied to the DeferredFragmentTask's
                // fragment.
                animatorScrollOffsetAbsTemp = ((Float) animation.getAnimatedValue()).floatValue();
                if (offset < 0.0f) {
                    if (Math.abs(offset) < ((DeferredFragmentTask)target).fragment.offsetY / 2.0f) {
                            ((DeferredFragmentTask)target).fragment.overlayContainer.setTranslationY(-animatorScrollOffsetAbsTemp);
                    } else {
                        ((DeferredFragmentTask)target).fragment.overlayContainer.setScaleX(((Float) animation.getAnimatedValue()).floatValue());
                        ((DeferredFragmentTask)target).fragment.overlayContainer.setScaleY(((Float) animation.getAnimatedValue()).floatValue());
                        ((DeferredFragmentTask)target).fragment.overlayContainer.setPivotY(((Float) animation.getAnimatedValue()).floatValue());
                    }
                } else {
                        ((DeferredFragmentTask)target).fragment.overlayContainer.setTranslationY(-animatorScrollOffsetAbsTemp);
                }
        }
    }
}
