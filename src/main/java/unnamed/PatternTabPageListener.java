package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the custom Search tab (icon and name, page 0) of a catalog pager in step with the pager:
 * both views are marked selected while page 0 shows, so their state lists draw the active look.
 */
public final class PatternTabPageListener implements ViewPager.OnPageChangeListener {
    public final Object owner;
    public final TextView tabName;
    public final ImageView tabIcon;
    public final int kind;

    public PatternTabPageListener(Object owner, TextView tabName, ImageView tabIcon, int kind) {
        this.owner = owner;
        this.tabName = tabName;
        this.tabIcon = tabIcon;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        boolean searchShown = position == 0;
        if (tabName != null) {
            tabName.setSelected(searchShown);
        }
        if (tabIcon != null) {
            tabIcon.setSelected(searchShown);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
