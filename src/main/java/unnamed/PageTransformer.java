package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Implementations adjust a page view for the given float position. It is a ViewPager2 page
 * transformer: the pager's call (page, position) is handed on to {@link #transformPage(float, View)}.
 */
public interface PageTransformer extends ViewPager2.PageTransformer {
    void transformPage(float position, View page);

    @Override
    default void transformPage(View page, float position) {
        transformPage(position, page);
    }
}
