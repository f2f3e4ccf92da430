/*
 * Handles a tap on the already selected bottom navigation item by scrolling that tab's content
 * back to the top. The activity's current fragment is checked against the type expected for the
 * tapped tab, so only content actually on screen is scrolled. The template and scheduled tabs
 * delegate to the fragment's own bottomToTopClicked, while the tools and my-design tabs scroll
 * their RecyclerView to position 0 directly.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import com.bg.socialcardmaker.R;
import com.google.android.material.navigation.NavigationBarView;
import com.ui.activity.BusinessCardMainActivityTab;

public final class BottomNavReselectListener implements NavigationBarView.OnItemReselectedListener {

    public final BusinessCardMainActivityTab activity;

    public BottomNavReselectListener(BusinessCardMainActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public final void onNavigationItemReselected(MenuItem menuItem) {
        if (menuItem != null) {
            // Nothing happens until the activity has both a fragment manager and a current
            // fragment.
            if (activity.fragmentManager != null && activity.currentFragment != null) {
                if (menuItem.getItemId() == R.id.home_template) {
                    // The type check is made on currentFragment, but the scroll call goes to the
                    // activity's separate templateFragment reference, which must be non-null.
                    if (activity.currentFragment instanceof FeaturedHomeFragment) {
                        if (activity.templateFragment != null) {
                            activity.templateFragment.bottomToTopClicked();
                        }
                    }
                } else if (menuItem.getItemId() == R.id.home_create) {
                    // the create tab has nothing to scroll back to the top
                } else if (menuItem.getItemId() == R.id.home_scheduled) {
                    // For the scheduled tab the current fragment is expected to be a HomeFragment.
                    if (activity.currentFragment instanceof HomeFragment) {
                        if (activity.scheduledFragment != null) {
                            activity.scheduledFragment.bottomToTopClicked();
                        }
                    }
                } else if (menuItem.getItemId() == R.id.home_tools) {
                    if (activity.currentFragment instanceof ToolsListFragment) {
                        ToolsListFragment toolsFragment = activity.toolsFragment;
                        // The scroll is skipped when the host activity is no longer valid or the
                        // fragment is not added, so a reselect during teardown does nothing.
                        if (toolsFragment != null && toolsFragment.recyclerView != null
                                && ActivityUtils.isActivityValid(toolsFragment.hostActivity) && toolsFragment.isAdded()) {
                            toolsFragment.recyclerView.scrollToPosition(0);
                        }
                    }
                } else if (menuItem.getItemId() == R.id.home_my_design) {
                    if (activity.currentFragment instanceof MyDesignFragment) {
                        if (activity.myDesignFragment != null) {
                            // Only a visible list is scrolled; when it is hidden, the tap has no
                            // effect.
                            if (activity.myDesignFragment.recyclerView != null && activity.myDesignFragment.recyclerView.getVisibility() == View.VISIBLE){
                                activity.myDesignFragment.recyclerView.scrollToPosition(0);
                            }
                        }
                    }
                }
            }
        }
    }
}
