/*
 * Page change listener whose behaviour depends on mode. Mode 0 stores the selected position in the
 * pager's field e, calls K.h0() when it changes, and calls e() once scrolling is idle. Any other
 * mode ignores scroll state and, on selection, clears focus and requests it on p if the pager
 * still has it.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerCallback extends PageChangeListener {
    public final ViewPager2 pager;
    public final int mode;

    @Override
    public void onPageScrollStateChanged(int state) {
        switch(this.mode) {
            case 0:
                break;
            default:
                return;
        }

        // 0 is ViewPager2's idle scroll state, reached once a drag or settle has finished.
        if (state == 0) {
            this.pager.e();
        }

    }

    @Override
    public final void onPageSelected(int position) {
        ViewPager2 pager = this.pager;
        switch(this.mode) {
            case 0:
                int previousPosition = pager.e;
                // Only update if the position has changed.
                if (previousPosition != position) {
                    pager.e = position;
                    pager.K.h0();
                }
                return;
            default:
                // Focus can remain inside the pager after clearFocus, so it is then requested on p
                // with direction 2, the View.FOCUS_FORWARD value.
                pager.clearFocus();
                if (pager.hasFocus()) {
                    pager.p.requestFocus(2);
                }
        }
    }

    public ViewPagerCallback(ViewPager2 pager, int mode) {
        super();
        this.mode = mode;
        this.pager = pager;
    }
}
