package unnamed;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

/**
 * End of the welcome screen's first fade-in (the business image): the user image fades in next.
 */
public final class BusinessAnimationEndListener implements YoYo.AnimatorCallback {
    public final WelcomeFragment fragment;

    public BusinessAnimationEndListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Animator animator) {
        if (!fragment.isActivityReady() || fragment.imgWelcomeUser == null || fragment.imgWelcomeUserAnimation == null) return;
        fragment.imgWelcomeUser.setVisibility(View.VISIBLE);
        fragment.imgWelcomeUserAnimation.playOn(fragment.imgWelcomeUser);
    }
}
