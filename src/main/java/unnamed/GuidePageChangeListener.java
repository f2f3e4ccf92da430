package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ui.eraser.eraser_user_guide.EraserUserGuideActivity;
import com.ui.eraser.eraser_user_guide.EraserUserGuideActivityTab;

/**
 * Page-change listener shared by several pagers; kind picks the screen. 0 and 1: eraser guide
 * (phone, tablet) shows the page's title and description, and the done button on the last page
 * and the next arrow elsewhere. 2: home social tabs keep currentFragment on the shown tab. 3:
 * featured home marks the category of the shown page. 4: text themes remember the current tab. 5:
 * video guide plays the shown page's video.
 */
public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final Object target;
    public final int kind;

    public GuidePageChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 0: {
                EraserUserGuideActivity activity = (EraserUserGuideActivity) target;
                showGuideButtons(activity.viewPager, position, activity.nextButtonLayout, activity.doneButtonLayout);
                showGuideTexts(position, activity.titleText, activity.descriptionText, activity.subOptionOneLayout, activity.subOptionTwoLayout);
                break;
            }
            case 1: {
                EraserUserGuideActivityTab activity = (EraserUserGuideActivityTab) target;
                showGuideButtons(activity.viewPager, position, activity.nextButtonLayout, activity.doneButtonLayout);
                showGuideTexts(position, activity.titleText, activity.descriptionText, activity.subOptionLayout, activity.subOptionLayout);
                break;
            }
            case 2: {
                HomeFragment fragment = (HomeFragment) target;
                fragment.currentFragment = position == 0 ? fragment.channelsFragment : fragment.scheduledFragment;
                fragment.updateFabVisibility();
                break;
            }
            case 3: {
                FeaturedHomeFragment fragment = (FeaturedHomeFragment) target;
                if (fragment.categoryAdapter != null) {
                    fragment.categoryAdapter.selectedPosition = position;
                    fragment.categoryAdapter.notifyDataSetChanged();
                }
                if (fragment.categoryList != null) fragment.categoryList.scrollToPosition(position);
                break;
            }
            case 4:
                ((TextThemeFragment) target).currentTab = position;
                break;
            default: {
                VideoGuideFragment fragment = (VideoGuideFragment) target;
                fragment.currentIndex = position;
                String[] urls = VideoGuideFragment.videoUrls;
                if (urls != null && position >= 0 && position < urls.length && urls[position] != null && !urls[position].isEmpty()) {
                    fragment.playVideo(urls[position]);
                }
                break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** The last page shows the done button in place of the next arrow. */
    private static void showGuideButtons(ViewPager pager, int position, View nextLayout, View doneLayout) {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        boolean last = adapter != null && position == adapter.getCount() - 1;
        if (nextLayout != null) nextLayout.setVisibility(last ? View.GONE : View.VISIBLE);
        if (doneLayout != null) doneLayout.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    /** The page's title and description; the sliders page (2) also shows its two sub-options. */
    private static void showGuideTexts(int position, TextView title, TextView description, View subOne, View subTwo) {
        if (title == null || description == null) return;
        title.setText(title.getResources().getStringArray(com.bg.socialcardmaker.R.array.eraser_guide_titles)[position]);
        description.setText(title.getResources().getStringArray(com.bg.socialcardmaker.R.array.eraser_guide_descriptions)[position]);
        if (subOne != null) subOne.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        if (subTwo != null) subTwo.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }
}
