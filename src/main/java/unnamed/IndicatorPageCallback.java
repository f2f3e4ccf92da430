package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Keeps a page indicator in step with a ViewPager2. Kind 1: owner is the EmojiEditTextDelegate
 * that bound the indicator of a BrandFrameBottomSheet; each selected page moves the indicator's
 * current dot.
 */
public final class IndicatorPageCallback extends ViewPager2.OnPageChangeCallback {
    public final Object owner;
    public final int kind;

    public IndicatorPageCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        BrandFrameBottomSheet sheet = (BrandFrameBottomSheet) ((EmojiEditTextDelegate) owner).extra;
        ScrollingPagerIndicator indicator = sheet.pageIndicator;
        if (indicator != null) {
            indicator.setCurrentPosition(position);
        }
    }
}
