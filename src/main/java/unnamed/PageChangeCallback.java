package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page-change callback of the editor's page pager: the shown page becomes the current editor and
 * the previous/next buttons follow it (EditorFragment.showPage). kind 0 is registered when the
 * pages are first laid out, kind 1 when pages are added; both react the same way.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final EditorFragment fragment;
    public final int kind;

    public PageChangeCallback(EditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.isAdded()) {
            EditorFragment.showPage(fragment, position);
        }
    }
}
