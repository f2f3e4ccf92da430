/*
 * Fragment pager adapter backed by parallel lists of fragments and tab titles, filled index for
 * index. The page count comes from the fragment list, and the fragment the pager last made primary
 * is kept in currentFragment.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class TabPagerAdapter2 extends androidx.fragment.app.FragmentPagerAdapter {
    public final ArrayList<androidx.fragment.app.Fragment> fragments = new ArrayList<>();
    public final ArrayList<CharSequence> titles = new ArrayList<>();
    public androidx.fragment.app.Fragment currentFragment;

    @Override
    public final int getCount() {
        return fragments.size();
    }

    public TabPagerAdapter2(androidx.fragment.app.FragmentManager fm) {
        super(fm, 0);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // If the titles list is shorter than the fragments list, this throws
        // IndexOutOfBoundsException for the positions without a title.
        return titles.get(position);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the primary fragment before delegating, so currentFragment follows whichever
        // page the pager reports as primary.
        if (currentFragment != object) {
            currentFragment = (androidx.fragment.app.Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public final androidx.fragment.app.Fragment getItem(int position) {
        return fragments.get(position);
    }
}
