package unnamed;

import android.view.View;

import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivityTab;

/**
 * mode selects the target type: 0 is ObFontMainActivity, 1 is ObFontMainActivityTab, and any other
 * value is FontPickerScreen. A target of the wrong type makes the cast throw ClassCastException.
 */
public final class SystemBarPaddingListener implements InsetsListener {
    public final int mode;
    public final Object target;

    public SystemBarPaddingListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * topInset becomes the toolbar's top padding. bottomInset goes to the ad anchor when ads are
     * shown, and otherwise to the content views. imeInset is used only by the default mode.
     */
    @Override
    public final void systemBarSpacing(int topInset, int bottomInset, int imeInset) {
        switch (this.mode) {
            case 0:
                {
                    ObFontMainActivity activity = (ObFontMainActivity) this.target;
                    View view = activity.toolbarView;
                    if (view != null) {
                        // setPadding replaces all four sides; for example, a topInset of 63 gives
                        // padding (0, 63, 0, 0), so any other padding is cleared.
                        view.setPadding(0, topInset, 0, 0);
                    }
                    // When ads are shown, only the anchor takes the bottom padding and the pages
                    // keep their own.
                    if (!FontPickerConfig.getInstance().isAdFree) {
                        View anchorView = activity.anchorView;
                        if (anchorView != null) {
                            anchorView.setPadding(0, 0, 0, bottomInset);
                        }
                    } else {
                        FontPagerAdapter pagerAdapter = activity.pagerAdapter;
                        if (pagerAdapter != null && pagerAdapter.fragments.size() > 0) {
                            // The size is read again on each pass, and null fragments are skipped.
                            for (int i = 0; i < activity.pagerAdapter.fragments.size(); i++) {
                                if (i < activity.pagerAdapter.fragments.size() && activity.pagerAdapter.getFragment(i) != null) {
                                    androidx.fragment.app.Fragment fragment = activity.pagerAdapter.getFragment(i);
                                    // Only these four fragment types are padded; any other page is
                                    // left as it is.
                                    if (fragment != null && fragment instanceof FontListFragment) {
                                        FontListFragment fontListFragment = (FontListFragment) fragment;
                                        // The empty view is padded as well, so the empty state
                                        // sits above the bottom inset like the list.
                                        View listView = fontListFragment.listView;
                                        if (listView != null) {
                                            listView.setPadding(0, 0, 0, bottomInset);
                                        }
                                        View emptyView = fontListFragment.emptyView;
                                        if (emptyView != null) {
                                            emptyView.setPadding(0, 0, 0, bottomInset);
                                        }
                                    } else if (fragment != null && fragment instanceof FontCatalogFragment) {
                                        View listView = ((FontCatalogFragment) fragment).listView;
                                        if (listView != null) {
                                            listView.setPadding(0, 0, 0, bottomInset);
                                        }
                                    } else if (fragment != null && fragment instanceof FontCollectionFragment) {
                                        View listView = ((FontCollectionFragment) fragment).listView;
                                        if (listView != null) {
                                            listView.setPadding(0, 0, 0, bottomInset);
                                        }
                                    } else if (fragment != null && fragment instanceof FontSearchFragment) {
                                        View listView = ((FontSearchFragment) fragment).listView;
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
            case 1:
                {
                    // Mirrors mode 0 for the tablet activity, so the two branches must be kept in
                    // step.
                    ObFontMainActivityTab activity = (ObFontMainActivityTab) this.target;
                    View view = activity.toolbarView;
                    if (view != null) {
                        view.setPadding(0, topInset, 0, 0);
                    }
                    if (!FontPickerConfig.getInstance().isAdFree) {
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
                                        View listView = fontListFragment.listView;
                                        if (listView != null) {
                                            listView.setPadding(0, 0, 0, bottomInset);
                                        }
                                        View emptyView = fontListFragment.emptyView;
                                        if (emptyView != null) {
                                            emptyView.setPadding(0, 0, 0, bottomInset);
                                        }
                                    } else if (fragment != null && fragment instanceof FontCatalogFragment) {
                                        View listView = ((FontCatalogFragment) fragment).listView;
                                        if (listView != null) {
                                            listView.setPadding(0, 0, 0, bottomInset);
                                        }
                                    } else if (fragment != null && fragment instanceof FontCollectionFragment) {
                                        View listView = ((FontCollectionFragment) fragment).listView;
                                        if (listView != null) {
                                            listView.setPadding(0, 0, 0, bottomInset);
                                        }
                                    } else if (fragment != null && fragment instanceof FontSearchFragment) {
                                        View listView = ((FontSearchFragment) fragment).listView;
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
                {
                    // The single-screen picker pads its lists and the search and catalog error and
                    // empty views, not pager pages.
                    FontPickerScreen screen = (FontPickerScreen) this.target;
                    if (screen.getToolbarView() != null) {
                        screen.getToolbarView().setPadding(0, topInset, 0, 0);
                    }
                    if (!FontPickerConfig.getInstance().isAdFree) {
                        if (screen.anchorView != null) {
                            screen.anchorView.setPadding(0, 0, 0, bottomInset);
                        }
                    } else {
                        if (screen.listAllFont != null) {
                            screen.listAllFont.setPadding(0, 0, 0, bottomInset);
                        }
                        if (screen.tagRecyclerView != null) {
                            screen.tagRecyclerView.setPadding(0, 0, 0, bottomInset);
                        }
                        if (screen.errorView_search != null) {
                            screen.errorView_search.setPadding(0, 0, 0, bottomInset);
                        }
                        if (screen.errorView_catalog != null) {
                            screen.errorView_catalog.setPadding(0, 0, 0, bottomInset);
                        }
                        if (screen.emptyView_search != null) {
                            screen.emptyView_search.setPadding(0, 0, 0, bottomInset);
                        }
                        if (screen.emptyView_catalog != null) {
                            screen.emptyView_catalog.setPadding(0, 0, 0, bottomInset);
                        }
                    }
                    // The banner is hidden while the keyboard inset is present
                    if (imeInset > 0) {
                        if (screen.adaptiveBannerFrameLayout != null) {
                            screen.adaptiveBannerFrameLayout.setVisibility(8);
                        }
                    } else if (!FontPickerConfig.getInstance().isAdFree && screen.adaptiveBannerFrameLayout != null) {
                        screen.adaptiveBannerFrameLayout.setVisibility(0);
                    }
                    return;
                }
        }
    }
}
