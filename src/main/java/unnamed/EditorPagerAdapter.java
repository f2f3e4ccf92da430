package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Pages of a multi-page editor: one fragment per page, in page order, shown in a ViewPager2. The
 * page list is one list; fragments, pages, fragmentList, pageList, stickerEditListener and items
 * are the names the editor code reads it under. titles holds one (usually empty) title per page.
 */
public class EditorPagerAdapter extends FragmentStateAdapter {
    /** The fragment that owns the pager. */
    public final Fragment fragment;

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<Fragment> pages = fragments;
    public final ArrayList<Fragment> fragmentList = fragments;
    public final ArrayList<Fragment> pageList = fragments;
    public final ArrayList<Fragment> stickerEditListener = fragments;
    public final ArrayList<Fragment> items = fragments;
    public final ArrayList<String> titles = new ArrayList<>();

    public EditorPagerAdapter(Fragment fragment, FragmentManager manager, Lifecycle lifecycle) {
        super(manager, lifecycle);
        this.fragment = fragment;
    }

    public EditorPagerAdapter(Fragment fragment, FragmentManager manager) {
        this(fragment, manager, fragment.getLifecycle());
    }

    /** The page at position, or null when there is none. */
    public Fragment getFragment(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    public Fragment getFragmentAt(int position) {
        return getFragment(position);
    }

    public Fragment getPage(int position) {
        return getFragment(position);
    }

    public Fragment getPageFragment(int position) {
        return getFragment(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /** Pages are told apart by their fragment, so adding, removing or moving one keeps the others. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment page : fragments) {
            if (System.identityHashCode(page) == itemId) {
                return true;
            }
        }
        return false;
    }
}
