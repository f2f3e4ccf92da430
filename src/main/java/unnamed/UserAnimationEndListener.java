package unnamed;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

/**
 * End of the welcome screen's second fade-in (the users image): the third one, the rating image,
 * fades in next while the screen is still shown.
 */
public final class UserAnimationEndListener implements YoYo.AnimatorCallback {
    public final WelcomeFragment fragment;

    public UserAnimationEndListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Animator animator) {
        WelcomeFragment fragment = this.fragment;
        if (!fragment.isActivityReady()) {
            return;
        }
        if (fragment.imgWelcomeRating != null && fragment.imgWelcomeRatingAnimation != null) {
            fragment.imgWelcomeRating.setVisibility(View.VISIBLE);
            fragment.imgWelcomeRatingAnimation.playOn(fragment.imgWelcomeRating);
        }
    }
}
