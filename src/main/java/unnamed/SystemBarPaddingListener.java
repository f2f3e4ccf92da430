/*
 * Applies system-bar insets to the font picker's main activity. The top inset goes to the toolbar.
 * The bottom inset goes either to the ad anchor or to the list view of each pager page that
 * already exists. Both modes do the same work on two activity classes. Each call reads the
 * purchase flag and the pager's fragments afresh.
 */
package unnamed;

import android.view.View;

import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivityTab;

/**
 * mode selects the target type: 0 is ObFontMainActivity, 1 is ObFontMainActivityTab. A target of
 * the wrong type makes the cast throw ClassCastException.
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class SystemBarPaddingListener implements InsetsListener {
    /**
     * Fixed at construction. Any value other than 0 or 1 makes systemBarSpacing do nothing.
     */
    public final int mode;
    /**
     * Held as Object and cast on every call to the class that mode selects.
     */
    public final Object target;

    public SystemBarPaddingListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * topInset becomes the toolbar's top padding. bottomInset goes to the ad anchor when ads are
     * shown, and otherwise to the content views. imeInset is not used.
     */
    @Override
    public final void systemBarSpacing(int topInset, int bottomInset, int imeInset) {
        switch (this.mode) {
            case 0:
                {
                    ObFontMainActivity activity = (ObFontMainActivity) this.target;
                    View view = activity.toolbarView;
                    if (view != null) {
                        // setPadding replaces all four sides, so any left, right or bottom padding
                        // the toolbar had is reset to 0. The bottom-padding calls below likewise
                        // zero the other three sides.
                        view.setPadding(0, topInset, 0, 0);
                    }
                    // Boolean.TRUE.equals treats a null isPurchased as not purchased, which takes
                    // the anchor branch.
                    if (!Boolean.TRUE.equals(ObFontConfigManager.getInstance().isPurchased)) {
                        View anchorView = activity.anchorView;
                        if (anchorView != null) {
                            anchorView.setPadding(0, 0, 0, bottomInset);
                        }
                    } else {
                        FontPagerAdapter pagerAdapter = activity.pagerAdapter;
                        if (pagerAdapter != null && pagerAdapter.fragments.size() > 0) {
                            // Only pages the adapter has already created get padded. A page
                            // created after this call is not padded by it.
                            for (int i = 0; i < activity.pagerAdapter.fragments.size(); i++) {
                                // The size and the fragment are checked again on every step before
                                // the fragment is used, and a position with no fragment is
                                // skipped.
                                if (i < activity.pagerAdapter.fragments.size() && activity.pagerAdapter.getFragment(i) != null) {
                                    androidx.fragment.app.Fragment fragment = activity.pagerAdapter.getFragment(i);
                                    // Only these fragment types are padded; any other page is
                                    // left as it is.
                                    if (fragment != null && fragment instanceof FontListFragment) {
                                        FontListFragment fontListFragment = (FontListFragment) fragment;
                                        View listView = fontListFragment.fontListView;
                                        if (listView != null) {
                                            listView.setPadding(0, 0, 0, bottomInset);
                                        }
                                    } else if (fragment != null && fragment instanceof FontCatalogFragment) {
                                        View listView = ((FontCatalogFragment) fragment).listView;
                                        if (listView != null) {
                                            listView.setPadding(0, 0, 0, bottomInset);
                                        }
                                    } else if (fragment != null && fragment instanceof FontSearchFragment) {
                                        View listView = ((FontSearchFragment) fragment).listAllFont;
                                        if (listView != null) {
                                            listView.setPadding(0, 0, 0, bottomInset);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            // Same steps as mode 0 on the tab activity's fields, so a change to one branch needs
            // the same change in the other.
            case 1:
                {
                    ObFontMainActivityTab activity = (ObFontMainActivityTab) this.target;
                    View view = activity.toolbarView;
                    if (view != null) {
                        view.setPadding(0, topInset, 0, 0);
                    }
                    if (!Boolean.TRUE.equals(ObFontConfigManager.getInstance().isPurchased)) {
                        View anchorView = activity.anchorView;
                        if (anchorView != null) {
                            anchorView.setPadding(0, 0, 0, bottomInset);
                        }
                    } else {
                        FontPagerAdapter pagerAdapter = activity.pagerAdapter;
                        if (pagerAdapter != null && pagerAdapter.fragments.size() > 0) {
                            for (int i = 0; i < activity.pagerAdapter.fragments.size(); i++) {
                                if (i < activity.pagerAdapter.fragments.size() && activity.pagerAdapter.getFragment(i) != null) {
                                    androidx.fragment.app.Fragment fragment = activity.pagerAdapter.getFragment(i);
                                    if (fragment != null && fragment instanceof FontListFragment) {
                                        FontListFragment fontListFragment = (FontListFragment) fragment;
                                        View listView = fontListFragment.fontListView;
                                        if (listView != null) {
                                            listView.setPadding(0, 0, 0, bottomInset);
                                        }
                                    } else if (fragment != null && fragment instanceof FontCatalogFragment) {
                                        View listView = ((FontCatalogFragment) fragment).listView;
                                        if (listView != null) {
                                            listView.setPadding(0, 0, 0, bottomInset);
                                        }
                                    } else if (fragment != null && fragment instanceof FontSearchFragment) {
                                        View listView = ((FontSearchFragment) fragment).listAllFont;
                                        if (listView != null) {
                                            listView.setPadding(0, 0, 0, bottomInset);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }
}
