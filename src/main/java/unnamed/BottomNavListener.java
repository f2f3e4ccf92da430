/*
 * Switches the main screen's fragment when a bottom navigation item is picked, for five tabs whose
 * fragments live as fields on BusinessCardMainActivity. The first pick of a tab creates its
 * fragment and adds it to fragmentMainContainer tagged with the class name; later picks show the
 * kept instance. Either way the previous currentFragment is hidden, not removed, and
 * currentFragment is set to the new one so the next switch hides it. Every handled pick returns
 * true; null state or an unknown id returns false, which the navigation bar takes as not selecting
 * the item.
 */
package unnamed;

import android.view.MenuItem;

import com.bg.socialcardmaker.R;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.transition.MaterialSharedAxis;
import com.ui.activity.BusinessCardMainActivity;

/**
 * Handles bottom navigation bar item selections to switch between main app fragments.
 * Supports fragment reuse (hide/show) and shared axis transitions.
 */
public final class BottomNavListener implements NavigationBarView.OnItemSelectedListener
{
    /**
     * Holds the shared state this listener reads and replaces: fragmentManager, currentFragment
     * and one field per tab.
     */
    public final BusinessCardMainActivity activity;

    public BottomNavListener(BusinessCardMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item)
    {
        BusinessCardMainActivity host = this.activity;
        // Nothing can be hidden without a current fragment, so the pick is refused and the bar
        // keeps its old selection.
        if (host.fragmentManager == null || host.currentFragment == null || item == null)
        {
            return false;
        }

        // One transaction per pick, committed inside whichever branch matches; for an unknown id
        // it is never committed.
        androidx.fragment.app.FragmentTransaction transaction = host.fragmentManager.beginTransaction();

        // A fresh Y-axis forward transition of 300 ms per pick, set as the chosen fragment's enter
        // transition.
        MaterialSharedAxis sharedAxisEnter = new MaterialSharedAxis(MaterialSharedAxis.Y, true);
        sharedAxisEnter.setDuration(300L);

        // Runs before the id is checked, so even an unknown id that returns false updates the
        // selected tab and calls AssetReader.clear.
        BusinessCardMainActivity.setSelectedTab(item.getItemId());
        AssetReader.clear();

        if (item.getItemId() == R.id.home_template)
        {
            if (host.templateFragment != null)
            {
                // Animations are set before hide here, and FragmentTransaction applies them only
                // to operations added after the call, so both the hide and the show are animated;
                // in the create branches hide comes first and gets none.
                transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                transaction.hide(host.currentFragment);
                transaction.show(host.templateFragment);
                host.currentFragment = host.templateFragment;
                // commitAllowingStateLoss also commits after the activity has saved its state, at
                // the cost that this change may be lost if that state is restored.
                transaction.commitAllowingStateLoss();
            }
            else
            {
                host.templateFragment = new FeaturedHomeFragment();
                transaction.hide(host.currentFragment);
                transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                // Tagged with the class name, so the fragment can be found again with
                // findFragmentByTag.
                transaction.add(R.id.fragmentMainContainer, host.templateFragment, FeaturedHomeFragment.class.getName());
                host.currentFragment = host.templateFragment;
                // loadData is called only when the template fragment is created; a reused one is
                // shown with what it already holds.
                host.templateFragment.loadData();
                transaction.commitAllowingStateLoss();
            }
            host.templateFragment.setEnterTransition(sharedAxisEnter);
            return true;
        }
        else if (item.getItemId() == R.id.home_create)
        {
            if (host.createFragment != null)
            {
                transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                transaction.hide(host.currentFragment);
                transaction.show(host.createFragment);
                host.currentFragment = host.createFragment;
                transaction.commitAllowingStateLoss();
            }
            else
            {
                host.createFragment = new HomeCreateFragment();
                transaction.hide(host.currentFragment);
                transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                transaction.add(R.id.fragmentMainContainer, host.createFragment, HomeCreateFragment.class.getName());
                host.currentFragment = host.createFragment;
                transaction.commitAllowingStateLoss();
            }
            host.createFragment.setEnterTransition(sharedAxisEnter);
            return true;
        }
        else if (item.getItemId() == R.id.home_scheduled)
        {
            if (host.scheduledFragment != null)
            {
                transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                transaction.hide(host.currentFragment);
                transaction.show(host.scheduledFragment);
                host.currentFragment = host.scheduledFragment;
                transaction.commitAllowingStateLoss();
            }
            else
            {
                host.scheduledFragment = new HomeFragment();
                transaction.hide(host.currentFragment);
                transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                transaction.add(R.id.fragmentMainContainer, host.scheduledFragment, HomeFragment.class.getName());
                host.currentFragment = host.scheduledFragment;
                transaction.commitAllowingStateLoss();
            }
            // Unlike the other tabs, the scheduled fragment is refreshed on every pick, new or
            // reused.
            host.scheduledFragment.refreshData();
            host.scheduledFragment.setEnterTransition(sharedAxisEnter);
            return true;
        }
        else if (item.getItemId() == R.id.home_tools)
        {
            if (host.toolsFragment != null)
            {
                transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                transaction.hide(host.currentFragment);
                transaction.show(host.toolsFragment);
                host.currentFragment = host.toolsFragment;
                transaction.commitAllowingStateLoss();
            }
            else
            {
                host.toolsFragment = new ToolsListFragment();
                transaction.hide(host.currentFragment);
                transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                transaction.add(R.id.fragmentMainContainer, host.toolsFragment, ToolsListFragment.class.getName());
                host.currentFragment = host.toolsFragment;
                transaction.commitAllowingStateLoss();
            }
            host.toolsFragment.setEnterTransition(sharedAxisEnter);
            return true;
        }
        else if (item.getItemId() == R.id.home_my_design)
        {
            if (host.myDesignFragment != null)
            {
                transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                transaction.hide(host.currentFragment);
                transaction.show(host.myDesignFragment);
                host.currentFragment = host.myDesignFragment;
                transaction.commitAllowingStateLoss();
            }
            else
            {
                host.myDesignFragment = new MyDesignFragment();
                transaction.hide(host.currentFragment);
                transaction.setCustomAnimations(R.anim.fragment_enter_animation, R.anim.fragment_exit_animation);
                transaction.add(R.id.fragmentMainContainer, host.myDesignFragment, MyDesignFragment.class.getName());
                host.currentFragment = host.myDesignFragment;
                transaction.commitAllowingStateLoss();
            }
            host.myDesignFragment.setEnterTransition(sharedAxisEnter);
            return true;
        }
        // Unknown ids fall through here, and the transaction stays uncommitted.
        return false;
    }
}
