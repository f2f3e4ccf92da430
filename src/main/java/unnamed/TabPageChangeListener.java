/*
 * Reacts to page selection in a tabbed pager for one of two catalog fragments. It shows or hides
 * the search button, recolors one tab label and icon, and records the selected catalog's id in
 * shared AppState. The background fragment also toggles a scroll offset on each selection. The two
 * branches differ in page layout: the background fragment keeps two fixed pages before its
 * catalogs and the pattern fragment keeps one.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * The kind value decides how owner is cast: 0 is BackgroundMainFragment, 1 is
 * PatternMainFragment. If the owner does not match, the first page selection throws
 * ClassCastException. A page change hides the soft keyboard (the search tab's field).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class TabPageChangeListener implements PageChangeListener2 {
    /**
     * Either view may be null; recoloring is skipped unless both are present.
     */
    public final TextView label;
    public final ImageView icon;
    /**
     * Picks the owner's type in onPageSelected; kinds other than 0 and 1 make selection do
     * nothing.
     */
    public final int kind;
    public final BaseFragment3 owner;

    public TabPageChangeListener(BaseFragment3 baseFragment3, TextView textView, ImageView imageView, int i) {
        this.kind = i;
        this.owner = baseFragment3;
        this.label = textView;
        this.icon = imageView;
    }

    private final void handleStateChange(int state) {
        switch (this.kind) {
        }
    }

    private final void handleScrollProgress(float positionOffset, int position, int positionOffsetPixels) {
        switch (this.kind) {
        }
    }

    private final void handleScrollEnd(float positionOffset, int position, int positionOffsetPixels) {
        switch (this.kind) {
        }
    }

    private final void handleTabReset(int state) {
        switch (this.kind) {
        }
    }

    private final void handleScrollOffset(float positionOffset, int position, int positionOffsetPixels) {
        switch (this.kind) {
        }
    }

    private final void handleSelectionHint(int position) {
        switch (this.kind) {
        }
    }

    /**
     * Scroll-state and scroll callbacks take no action for any kind.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        int i = this.kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int i = this.kind;
    }

    @Override
    public void onPageSelected(int position) {
        BaseFragment3 owner = this.owner;
        TextView label = this.label;
        ImageView icon = this.icon;
        switch (this.kind) {
            case 0: {
                BackgroundMainFragment fragment = (BackgroundMainFragment) owner;
                // Page 0 hides the search button (8 is View.GONE) and paints the tab in the
                // selected color; every other page shows it (0 is View.VISIBLE) and uses the
                // non-selected color.
                if (position == 0) {
                    ImageView view = fragment.searchButton;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    // Colors are resolved through the activity, so they are applied only while it
                    // is alive.
                    if (AppUtils2.isActivityAlive(fragment.activity) && label != null && icon != null) {
                        label.setTextColor(ResourceCompat.getColor(fragment.activity, R.color.selectedTabTextColor));
                        icon.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.selectedTabTextColor),
                                PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    ImageView view = fragment.searchButton;
                    if (view != null) {
                        view.setVisibility(0);
                    }
                    if (AppUtils2.isActivityAlive(fragment.activity) && label != null && icon != null) {
                        label.setTextColor(ResourceCompat.getColor(fragment.activity, R.color.color_app_non_selected));
                        icon.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_app_non_selected),
                                PorterDuff.Mode.SRC_ATOP);
                    }
                }
                // Flips the offset on each selection whatever the page: zero becomes savedOffset
                // and any other value becomes zero, so with savedOffset 120 successive selections
                // give 120, 0, 120.
                if (fragment.scrollOffset == 0) {
                    fragment.scrollOffset = fragment.savedOffset;
                } else {
                    fragment.scrollOffset = 0;
                }
                // The catalog id changes only once the fragment reports its UI ready; before that
                // the previous id stays.
                if (fragment.isUiReady()) {
                    if (position == 0) {
                        AppState.mainCatalogId = 0;
                    } else if (position == 1) {
                        AppState.mainCatalogId = 1;
                    } else {
                        // the first two pages are fixed, catalogs start at page 2
                        ArrayList list = fragment.catalogList;
                        // Page 2 maps to list index 0 and page 3 to index 1; a null entry or a
                        // null id leaves the previous id in place.
                        if (list != null && position > 1 && position <= list.size() + 2
                                && list.get(position - 2) != null
                                && ((CatalogItem) list.get(position - 2)).getCatalogId() != null) {
                            AppState.mainCatalogId = ((CatalogItem) list.get(position - 2)).getCatalogId();
                        }
                    }
                }
                if (fragment.isUiReady()) {
                    KeyboardUtils.hideKeyboard(fragment.activity);
                }
                return;
            }
            // Same tab styling as case 0, but with no scroll offset toggle, gated by
            // isContextReady instead of isUiReady, and writing secondaryCatalogId.
            case 1: {
                PatternMainFragment fragment = (PatternMainFragment) owner;
                if (position == 0) {
                    ImageView view = fragment.searchButton;
                    if (view != null) {
                        view.setVisibility(8);
                    }
                    if (AppUtils2.isActivityAlive(fragment.activity) && label != null && icon != null) {
                        label.setTextColor(ResourceCompat.getColor(fragment.activity, R.color.selectedTabTextColor));
                        icon.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.selectedTabTextColor),
                                PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    ImageView view = fragment.searchButton;
                    if (view != null) {
                        view.setVisibility(0);
                    }
                    if (AppUtils2.isActivityAlive(fragment.activity) && label != null && icon != null) {
                        label.setTextColor(ResourceCompat.getColor(fragment.activity, R.color.color_app_non_selected));
                        icon.setColorFilter(ResourceCompat.getColor(fragment.activity, R.color.color_app_non_selected),
                                PorterDuff.Mode.SRC_ATOP);
                    }
                }
                if (fragment.isContextReady()) {
                    // Only page 0 is fixed here, so page p reads catalog index p - 1, e.g. page 1
                    // reads index 0.
                    if (position == 0) {
                        AppState.secondaryCatalogId = 0;
                    } else {
                        ArrayList list = fragment.catalogs;
                        if (list != null && position > 0 && position <= list.size() + 1) {
                            int index = position - 1;
                            if (list.get(index) != null && ((CatalogItem) list.get(index)).getCatalogId() != null) {
                                AppState.secondaryCatalogId = ((CatalogItem) list.get(index)).getCatalogId();
                            }
                        }
                    }
                }
                int mode = AppState.mode;
                if (fragment.isContextReady()) {
                    KeyboardUtils.hideKeyboard(fragment.activity);
                }
                return;
            }
            default:
                return;
        }
    }
}
