package unnamed;

import android.view.View;

/**
 * Starts the welcome screen's picture sequence: the business picture fades in first; its end
 * listener goes on with the next picture.
 */
public final class WelcomeStartRunnable implements Runnable {

    public final WelcomeFragment fragment;

    public WelcomeStartRunnable(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || fragment.imgWelcomeBusiness == null || fragment.imgWelcomeBusinessAnimation == null) {
            return;
        }
        fragment.imgWelcomeBusiness.setVisibility(View.VISIBLE);
        fragment.imgWelcomeBusinessAnimation.playOn(fragment.imgWelcomeBusiness);
    }
}
