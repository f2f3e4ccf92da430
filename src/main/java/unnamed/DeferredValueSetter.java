/*
 * A command that applies one float value to a LottieDrawable, where type picks the action. Types 0
 * and 1 treat the value as a fraction and map it onto the composition's frame range through
 * PathGeometry.lerp. Any other type forwards the value unchanged. If the drawable has no
 * AnimationComposition yet, types 0 and 1 apply nothing. Instead they add a new setter with the
 * same arguments to a collection on the drawable and return.
 */
package unnamed;

public final class DeferredValueSetter implements Task2 {

    public final int type;

    public final LottieDrawable drawable;
    public final float value;

    public DeferredValueSetter(LottieDrawable lottieDrawable, float f, int i) {
        this.type = i;
        this.drawable = lottieDrawable;
        this.value = f;
    }

    @Override
    public final void run() {
        int i = this.type;
        float f = this.value;
        LottieDrawable lottieDrawable = this.drawable;
        switch (i) {
            case 0:
                // Cases 0 and 1 need the composition's start and end frames, so a null composition
                // leaves them with nothing to map the fraction onto.
                AnimationComposition animationComposition = lottieDrawable.a;
                if (animationComposition == null) {
                    lottieDrawable.i.add(new DeferredValueSetter(lottieDrawable, f, 0));
                    return;
                } else {
                    // The fraction f is mapped between startFrame and endFrame before it reaches
                    // the animator.
                    float frame = PathGeometry.lerp(animationComposition.startFrame, animationComposition.endFrame, f);
                    LottieValueAnimator lottieValueAnimator = lottieDrawable.c;
                    lottieValueAnimator.i(lottieValueAnimator.p, frame);
                    return;
                }
            case 1:
                AnimationComposition animationComposition2 = lottieDrawable.a;
                if (animationComposition2 == null) {
                    lottieDrawable.i.add(new DeferredValueSetter(lottieDrawable, f, 1));
                    return;
                } else {
                    // The int cast truncates the mapped frame toward zero, so 12.9 becomes frame
                    // 12.
                    lottieDrawable.s((int) PathGeometry.lerp(animationComposition2.startFrame, animationComposition2.endFrame, f));
                    return;
                }
            default:
                // Any type other than 0 or 1 skips the composition check and passes f through as
                // it is.
                lottieDrawable.u(f);
                return;
        }
    }
}
