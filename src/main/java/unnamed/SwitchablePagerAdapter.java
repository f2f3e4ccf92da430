/*
 * Supplies fragments and titles to a ViewPager, backed in one of two ways fixed at construction.
 * In modes 0 and 1, pages and source are ArrayLists of fragments and titles indexed by position.
 * In mode 2, the count, fragments and titles come from a FeaturedHomeFragment's pageFragments and
 * categories. pages then becomes a SparseArray of live fragments, filled in instantiateItem and
 * emptied in destroyItem. setPrimaryItem records the shown fragment, which getItem returns in mode
 * 2 when a position has no page.
 */
package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Pager adapter with two backing strategies, selected by the {@code mode} field:
 *   - modes 0 and 1: fragments and titles are kept in lists (pages / source)
 *   - mode 2: pages are read from a FeaturedHomeFragment; instantiated fragments are cached by position
 */
public final class SwitchablePagerAdapter extends BasePagerAdapter {

    public final int mode;
    /**
     * Declared as Cloneable because it holds either an ArrayList or a SparseArray; each method
     * casts it according to mode.
     */
    public final Cloneable pages;
    /**
     * A list of titles in modes 0 and 1, or the FeaturedHomeFragment in mode 2.
     */
    public final Object source;
    /**
     * Last fragment passed to setPrimaryItem; null until the pager first calls it.
     */
    public Fragment currentPrimaryItem;

    /**
     * Only modes 0 and 1 work with the lists created here. Any other value reaches the default
     * branches, which cast source to FeaturedHomeFragment.
     */
    public SwitchablePagerAdapter(androidx.fragment.app.FragmentManager fm, int mode) {
        super(fm);
        this.mode = mode;
        this.pages = new ArrayList<Fragment>();
        this.source = new ArrayList<CharSequence>();
    }

    public SwitchablePagerAdapter(FeaturedHomeFragment fragment, androidx.fragment.app.FragmentManager fm) {
        super(fm);
        this.mode = 2;
        this.source = fragment;
        this.pages = new SparseArray<Fragment>();
    }

    @Override
    public final int getCount() {
        switch (mode) {
            case 0: return ((ArrayList<?>) pages).size();
            case 1: return ((ArrayList<?>) pages).size();
            default: return ((FeaturedHomeFragment) source).pageFragments.size();
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (mode) {
            case 0: return ((ArrayList<CharSequence>) source).get(position);
            case 1: return ((ArrayList<CharSequence>) source).get(position);
            // Titles come from the category at the same index, so categories must be at least as
            // long as pageFragments.
            default: return ((FeaturedHomeFragment) source).categories.get(position).getName();
        }
    }

    /**
     * In mode 2, records each fragment returned by the superclass under its position, so pages
     * holds only the live ones.
     */
    @Override
    public Object instantiateItem(ViewPager container, int position) {
        switch (mode) {
            case 2: {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                ((SparseArray<Fragment>) pages).put(position, fragment);
                return fragment;
            }
            default:
                return super.instantiateItem(container, position);
        }
    }

    /**
     * Removes the cached entry before delegating, keeping pages limited to positions that are
     * currently instantiated.
     */
    @Override
    public void destroyItem(ViewPager container, int position, Object object) {
        switch (mode) {
            case 2:
                ((SparseArray<Fragment>) pages).remove(position);
                super.destroyItem(container, position, object);
                break;
            default:
                super.destroyItem(container, position, object);
                break;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (mode) {
            case 0: return ((ArrayList<Fragment>) pages).get(position);
            case 1: return ((ArrayList<Fragment>) pages).get(position);
            default: {
                FeaturedHomeFragment fragment = (FeaturedHomeFragment) source;
                // Falls back to currentPrimaryItem when the list is null, empty or not longer than
                // position. For example, position 3 with two fragments returns the page currently
                // shown.
                if (fragment.pageFragments != null && !fragment.pageFragments.isEmpty()
                        && position < fragment.pageFragments.size()) {
                    return (Fragment) fragment.pageFragments.get(position);
                }
                return currentPrimaryItem;
            }
        }
    }

    /**
     * Same in every mode: remembers the fragment being shown before delegating. object must be a
     * Fragment for the cast to succeed.
     */
    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        switch (mode) {
            case 0:
                if (currentPrimaryItem != object) {
                    currentPrimaryItem = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            case 1:
                if (currentPrimaryItem != object) {
                    currentPrimaryItem = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
            default:
                if (currentPrimaryItem != object) {
                    currentPrimaryItem = (Fragment) object;
                }
                super.setPrimaryItem(container, position, object);
                break;
        }
    }
}
