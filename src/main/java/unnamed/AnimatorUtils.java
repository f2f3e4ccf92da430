/*
 * Thin wrappers over Animator calls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

public abstract class AnimatorUtils {
    public static long getTotalDuration(Animator animator) {
        return animator.getTotalDuration();
    }

    /**
     * The animator must be an AnimatorSet, or the cast throws ClassCastException.
     */
    public static void setCurrentPlayTime2(Animator animator, long j) {
        ((AnimatorSet) animator).setCurrentPlayTime(j);
    }
}
