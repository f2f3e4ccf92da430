package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page-change callback of the start-up intro pager (kind 4): the shown page becomes the
 * fragment's current page and its indicator dot is highlighted.
 */
public final class PageChangeHandler extends ViewPager2.OnPageChangeCallback {
    public final StartupIntroFragment fragment;
    public final int kind;

    public PageChangeHandler(StartupIntroFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentVisibleItem = position;
        StartupIntroFragment.updateScreenSelection(fragment);
    }
}
