package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * ViewPager2 adapter over a list of ready-made fragments (the purchase plans, the brand frame
 * pages). The callers fill the list before setting the adapter; pages, fragments and items are
 * the same list. kind tells which screen owns it (1 brand frame sheet, 2 purchase screen).
 */
public final class PurchasePagerAdapter extends FragmentStateAdapter {
    public final int kind;
    public final ArrayList<Fragment> pages = new ArrayList<>();
    public final ArrayList<Fragment> fragments = pages;
    public final ArrayList<Fragment> items = pages;

    public PurchasePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int kind) {
        super(fragmentManager, lifecycle);
        this.kind = kind;
    }

    /** The fragment at position, or null when there is none. */
    public Fragment getItem(int position) {
        return position >= 0 && position < pages.size() ? pages.get(position) : null;
    }

    public Fragment getPage(int position) {
        return getItem(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return pages.get(position);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
