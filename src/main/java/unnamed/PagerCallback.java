package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page-change callback of the purchase screen's plan pager (kind 7): the pager is laid out again
 * for the shown page, whose height may differ from the previous one.
 */
public final class PagerCallback extends ViewPager2.OnPageChangeCallback {
    public final PurchaseFragment fragment;
    public final int kind;

    public PagerCallback(PurchaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.viewPager != null) fragment.viewPager.requestLayout();
    }
}
