package unnamed;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

/**
 * End of the welcome screen's last fade-in (the rating image): all three images stay shown.
 */
public final class RatingAnimationEndListener implements YoYo.AnimatorCallback {
    public final WelcomeFragment fragment;

    public RatingAnimationEndListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Animator animator) {
        if (!fragment.isActivityReady()) return;
        if (fragment.imgWelcomeRating != null) fragment.imgWelcomeRating.setVisibility(View.VISIBLE);
    }
}
