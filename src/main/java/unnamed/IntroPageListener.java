package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ui.fragment.intro.activity.IntroActivity;

/**
 * Page changes of the intro pager: on the last page (index 2) there is nothing left to skip, so
 * the skip button hides; on the earlier pages it shows.
 */
public final class IntroPageListener implements ViewPager.OnPageChangeListener {
    private static final int LAST_PAGE = 2;

    public final IntroActivity activity;

    public IntroPageListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.skipButton != null) {
            activity.skipButton.setVisibility(position >= LAST_PAGE ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
