package unnamed;

/**
 * Page callbacks: a scroll-state change, scroll progress, and a newly selected page.
 */
public interface PageChangeListener2 extends androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    void onPageScrollStateChanged(int i);

    void onPageScrolled(int i, float f, int i2);

    void onPageSelected(int i);
}
