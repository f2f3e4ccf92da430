package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.ui.fragment.editor_user_guide.EditorUserGuideActivity;

/**
 * Page-change callback usable with both ViewPager and ViewPager2; the three callbacks do nothing
 * unless a subclass overrides them. Built for the editor user guide, it turns the Next button into
 * "DONE" and hides Skip on the last page, and restores both on the other pages.
 */
public class PageChangeListener extends ViewPager2.OnPageChangeCallback implements ViewPager.OnPageChangeListener {
    private final EditorUserGuideActivity guide;
    private CharSequence nextText;

    public PageChangeListener() {
        this.guide = null;
    }

    public PageChangeListener(EditorUserGuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (guide == null || guide.isFinishing()) {
            return;
        }
        Button next = guide.nextButton;
        Button skip = guide.skipButton;
        if (next == null || guide.pagerAdapter == null) {
            return;
        }
        if (nextText == null) {
            nextText = next.getText();
        }
        boolean last = position >= guide.pagerAdapter.getCount() - 1;
        next.setText(last ? "DONE" : nextText);
        if (skip != null) {
            skip.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
