package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Page callbacks: a scroll-state change, scroll progress, and a newly selected page. It is
 * ViewPager's page change listener, so implementers can be added to a ViewPager.
 */
public interface PageChangeListener2 extends androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    void onPageScrollStateChanged(int i);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int i);
}
