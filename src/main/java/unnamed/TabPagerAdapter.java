/*
 * A pager adapter shared by six screens; each constructor records its host fragment and a kind
 * number from 0 to 5. Pages are kept in three parallel lists (fragments, titles and itemIds),
 * which addFragment fills together so that an index refers to the same page in each list.
 * getCount, getItem and getPageTitle read those lists by position. The kind only affects
 * saveState, which returns null for kind 4, and resetTabs, which casts host to the screen type it
 * expects before clearing and rebuilding the tabs.
 */
package unnamed;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class TabPagerAdapter extends BasePagerAdapter {
    /**
     * Set by the constructor: 0 for BackgroundMainFragment, 1 for PatternMainFragment, 2 for
     * CanvasResizeFragment3, 3 for CanvasResizeFragment2, 4 for StickerMainFragment and 5 for
     * TextThemeFragment.
     */
    public final int kind;
    /**
     * The owning screen. resetTabs reads its tabLayout, viewPager and pagerAdapter.
     */
    public final Fragment host;
    public final ArrayList fragments = new ArrayList<>();
    /**
     * Item ids stored at the same index as their page in fragments.
     */
    public final ArrayList itemIds = new ArrayList<>();
    public final ArrayList titles = new ArrayList<>();
    /**
     * The page most recently made primary. It stays null until the pager first calls
     * setPrimaryItem.
     */
    public Fragment currentPrimary;

    public TabPagerAdapter(StickerMainFragment stickerMainFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.kind = 4;
        this.host = stickerMainFragment;
    }

    public TabPagerAdapter(CanvasResizeFragment2 canvasResizeFragment2, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.kind = 3;
        this.host = canvasResizeFragment2;
    }

    public TabPagerAdapter(BackgroundMainFragment backgroundMainFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.kind = 0;
        this.host = backgroundMainFragment;
    }

    public TabPagerAdapter(PatternMainFragment patternMainFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.kind = 1;
        this.host = patternMainFragment;
    }

    public TabPagerAdapter(CanvasResizeFragment3 canvasResizeFragment3, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.kind = 2;
        this.host = canvasResizeFragment3;
    }

    public TabPagerAdapter(TextThemeFragment textThemeFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.kind = 5;
        this.host = textThemeFragment;
    }

    @Override
    public final int getCount() {
        // Every kind returns the number of added pages, so an adapter that has had no addFragment
        // calls shows zero pages.
        switch(this.kind) {
            case 0: {
                return this.fragments.size();
            }
            case 1: {
                return this.fragments.size();
            }
            case 2: {
                return this.fragments.size();
            }
            case 3: {
                return this.fragments.size();
            }
            case 4: {
                return this.fragments.size();
            }
            default: {
                return this.fragments.size();
            }
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles come from the list filled by addFragment. A position outside 0..getCount()-1
        // throws IndexOutOfBoundsException.
        switch(this.kind) {
            case 0: {
                return (String)this.titles.get(position);
            }
            case 1: {
                return (String)this.titles.get(position);
            }
            case 2: {
                return (String)this.titles.get(position);
            }
            case 3: {
                return (String)this.titles.get(position);
            }
            case 4: {
                return (String)this.titles.get(position);
            }
            default: {
                return (String)this.titles.get(position);
            }
        }
    }

    @Override  // unnamed.BasePagerAdapter
    public Parcelable saveState() {
        // Kind 4 saves no adapter state; every other kind defers to the base adapter.
        switch(this.kind) {
            case 4: {
                return null;
            }
            default: {
                return super.saveState();
            }
        }
    }

    @Override  // unnamed.BasePagerAdapter
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Every kind records the object as the current primary page before passing it on. The cast
        // requires the object to be a Fragment.
        switch(this.kind) {
            case 0: {
                if(this.currentPrimary != object) {
                    this.currentPrimary = (Fragment)object;
                }

                super.setPrimaryItem(container, position, object);
                return;
            }
            case 1: {
                if(this.currentPrimary != object) {
                    this.currentPrimary = (Fragment)object;
                }

                super.setPrimaryItem(container, position, object);
                return;
            }
            case 2: {
                if(this.currentPrimary != object) {
                    this.currentPrimary = (Fragment)object;
                }

                super.setPrimaryItem(container, position, object);
                return;
            }
            case 3: {
                if(this.currentPrimary != object) {
                    this.currentPrimary = (Fragment)object;
                }

                super.setPrimaryItem(container, position, object);
                return;
            }
            case 4: {
                if(this.currentPrimary != object) {
                    this.currentPrimary = (Fragment)object;
                }

                super.setPrimaryItem(container, position, object);
                return;
            }
            default: {
                if(this.currentPrimary != object) {
                    this.currentPrimary = (Fragment)object;
                }

                super.setPrimaryItem(container, position, object);
                return;
            }
        }
    }

    @Override  // unnamed.BasePagerAdapter
    public final Fragment getItem(int position) {
        // Returns the stored instance itself, so the pager gets the same Fragment object for a
        // position each time it asks.
        switch(this.kind) {
            case 0: {
                return (Fragment)this.fragments.get(position);
            }
            case 1: {
                return (Fragment)this.fragments.get(position);
            }
            case 2: {
                return (Fragment)this.fragments.get(position);
            }
            case 3: {
                return (Fragment)this.fragments.get(position);
            }
            case 4: {
                return (Fragment)this.fragments.get(position);
            }
            default: {
                return (Fragment)this.fragments.get(position);
            }
        }
    }

    public void addFragment(int itemId, String title, Fragment fragment) {
        // Appending to all three lists in one place keeps their indexes aligned.
        this.fragments.add(fragment);
        this.titles.add(title);
        this.itemIds.add(itemId);
    }

    /**
     * Valid for kinds 1 (pattern screen), 2 and 3. Any other kind fails the cast to
     * CanvasResizeFragment2.
     */
    public void resetTabs() {
        // Each branch clears only when both tabLayout and viewPager exist. Otherwise the lists and
        // the pager are left as they were.
        switch(this.kind) {
            case 2: {
                CanvasResizeFragment3 host = (CanvasResizeFragment3)this.host;
                if(host.tabLayout != null && host.viewPager != null) {
                    host.tabLayout.removeAllTabs();
                    host.viewPager.removeAllViews();
                    this.fragments.clear();
                    this.titles.clear();
                    this.itemIds.clear();
                    // Setting the adapter to null and then back to the host's pagerAdapter makes
                    // the pager rebuild its pages from that adapter.
                    host.viewPager.setAdapter(null);
                    host.viewPager.setAdapter(host.pagerAdapter);
                }

                return;
            }
            case 1: {
                // The pattern screen rebuilds its tabs the same way.
                PatternMainFragment patternHost = (PatternMainFragment) this.host;
                if (patternHost.tabLayout != null && patternHost.viewPager != null) {
                    patternHost.tabLayout.removeAllTabs();
                    patternHost.viewPager.removeAllViews();
                    this.fragments.clear();
                    this.titles.clear();
                    this.itemIds.clear();
                    patternHost.viewPager.setAdapter(null);
                    patternHost.viewPager.setAdapter(patternHost.pagerAdapter);
                }
                return;
            }
            default: {
                // Kind 3 reaches this branch, and CanvasResizeFragment2 is its host type.
                CanvasResizeFragment2 resizeHost = (CanvasResizeFragment2)this.host;
                if(resizeHost.tabLayout != null && resizeHost.viewPager != null) {
                    resizeHost.tabLayout.removeAllTabs();
                    resizeHost.viewPager.removeAllViews();
                    this.fragments.clear();
                    this.titles.clear();
                    this.itemIds.clear();
                    resizeHost.viewPager.setAdapter(null);
                    resizeHost.viewPager.setAdapter(resizeHost.pagerAdapter);
                }

                return;
            }
        }
    }
}
