/*
 * Shared singleton that forwards seek and reverse requests to a given AnimatorSet, holding no
 * state of its own.
 */
package unnamed;

import android.animation.AnimatorSet;

public final class AnimatorController {
    public static final AnimatorController instance = new AnimatorController();

    public final void seekTo(AnimatorSet animatorSet, long playTime) {
        animatorSet.setCurrentPlayTime(playTime);
    }

    public final void reverse(AnimatorSet animatorSet) {
        animatorSet.reverse();
    }
}
