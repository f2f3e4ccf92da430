/*
 * Wraps one Android Animator that a subclass builds through createAnimator, letting callers set
 * its length and start it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

public abstract class AnimationController
{
    public final TypedHolder owner;
    public Animator animator;
    public long duration = 350L;

    public abstract Animator createAnimator();

    public AnimationController(TypedHolder owner)
    {
        this.owner = owner;
        // Runs after owner is set but before a subclass's own field initializers, so
        // createAnimator can rely on owner only.
        this.animator = createAnimator();
    }

    public final void setDuration(long durationMs)
    {
        this.duration = durationMs;
        // Only a ValueAnimator receives the new length; other Animator types just update the
        // duration field.
        if (this.animator instanceof ValueAnimator)
        {
            ((ValueAnimator) this.animator).setDuration(durationMs);
        }
    }

    public final void start()
    {
        if (this.animator != null && !this.animator.isRunning())
        {
            this.animator.start();
        }
    }
}
