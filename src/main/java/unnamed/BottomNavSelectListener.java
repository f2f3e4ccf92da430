/*
 * Routes bottom-bar selections to the home activity's tab fragments through its public fields. The
 * template, create and my-design tabs switch here through show(), which keeps every added tab
 * alive and only swaps visibility. The scheduled and tools tabs are handed to the activity's own
 * methods. currentFragment is the shared state: it decides whether a tap is a change, and it is
 * updated before each commit.
 */
package unnamed;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bg.socialcardmaker.R;
import com.google.android.material.navigation.NavigationBarView;
import com.ui.activity.BusinessCardMainActivityTab;

/**
 * Selecting a bottom-navigation item on the home screen logs the menu click and shows that tab's
 * fragment (made on first use, then hidden and shown). An item whose fragment is already the
 * current one only stays selected, so the screen's own setSelectedItemId calls do not loop.
 */
public final class BottomNavSelectListener implements NavigationBarView.OnItemSelectedListener {
    public final BusinessCardMainActivityTab activity;

    public BottomNavSelectListener(BusinessCardMainActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        BusinessCardMainActivityTab a = activity;
        // With no manager or current tab there is nothing to hide, so the tap is ignored;
        // returning true still keeps the item highlighted.
        if (!AppUtils2.isContextAlive(a) || a.fragmentManager == null || a.currentFragment == null) return true;
        int id = item.getItemId();
        if (id == R.id.home_template) {
            // The template tab is never created here, so the activity must have set
            // templateFragment already.
            if (a.currentFragment != a.templateFragment) {
                BusinessCardMainActivityTab.trackHomeMenuClick(id);
                show(a.templateFragment, FeaturedHomeFragment.class.getName());
            }
        } else if (id == R.id.home_create) {
            // A null tab counts as a change; it is then made once and kept in the field, so later
            // taps reuse the same instance.
            if (a.inspirationFragment == null || a.currentFragment != a.inspirationFragment) {
                BusinessCardMainActivityTab.trackHomeMenuClick(id);
                if (a.inspirationFragment == null) a.inspirationFragment = new HomeCreateFragment();
                show(a.inspirationFragment, HomeCreateFragment.class.getName());
            }
        } else if (id == R.id.home_scheduled) {
            if (a.scheduledFragment == null || a.currentFragment != a.scheduledFragment) {
                BusinessCardMainActivityTab.trackHomeMenuClick(id);
                a.showScheduledFragment();
            }
        } else if (id == R.id.home_tools) {
            if (a.toolsFragment == null || a.currentFragment != a.toolsFragment) {
                BusinessCardMainActivityTab.trackHomeMenuClick(id);
                a.showToolsFragment();
            }
        } else if (id == R.id.home_my_design) {
            if (a.myDesignFragment == null || a.currentFragment != a.myDesignFragment) {
                BusinessCardMainActivityTab.trackHomeMenuClick(id);
                if (a.myDesignFragment == null) a.myDesignFragment = new MyDesignFragment();
                show(a.myDesignFragment, MyDesignFragment.class.getName());
            }
        }
        return true;
    }

    /** Hides the current tab and shows fragment, adding it under tag the first time. */
    private void show(Fragment fragment, String tag) {
        BusinessCardMainActivityTab a = activity;
        FragmentTransaction transaction = a.fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
        transaction.hide(a.currentFragment);
        // A fragment that is already added is only shown, because adding the same fragment a
        // second time would fail.
        if (fragment.isAdded() || a.fragmentManager.findFragmentByTag(tag) == fragment) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fragmentMainContainer, fragment, tag);
        }
        // This is set before the commit, so a selection arriving while the transaction is still
        // pending already sees the new tab as current.
        a.currentFragment = fragment;
        // This commit is allowed after the state is saved, but the switch may be lost if the
        // activity is later restored.
        transaction.commitAllowingStateLoss();
        AssetReader.reset();
    }
}
