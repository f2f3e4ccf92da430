/*
 * Moves the fragment of the ViewPager2 page on screen to RESUMED and caps every other added
 * fragment at STARTED, all in one immediate transaction. updateVisibleItem returns early while
 * state is saved, while the pager scrolls, when there are no fragments or items, or when the
 * current page matches lastItemId. Only the current fragment has its menu shown. viewPager must be
 * set before updateVisibleItem is called.
 */
package unnamed;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FragmentVisibilityUpdater {

    public final PagerStateAdapter adapter;

    public ViewPager2 viewPager;

    public RecyclerViewOnScrollListener scrollCallback;

    public PagerOnPageChangeCallback pageCallback;

    public PagerScrollStateHolder stateHolder;

    /**
     * Item id of the page last resumed; it starts at -1 so a first call with any other item id
     * passes the no-change check.
     */
    public long lastItemId;

    public FragmentVisibilityUpdater(PagerStateAdapter adapter) {
        this.adapter = adapter;
        lastItemId = -1L;
    }

    /**
     * Reaches the pager from its inner RecyclerView; any other parent raises an error instead of
     * returning null.
     */
    public static ViewPager2 viewPagerOf(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }

    public final void updateVisibleItem(boolean executePendingTransactions) {
        // Committing after the state is saved would throw, so the update waits for a later call.
        if (adapter.fragmentManager.isStateSaved()) {
            return;
        }
        if (viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }

        LongKeyArray fragments = adapter.fragments;
        if (fragments.size() == 0) {
            return; // Nothing to do
        }

        if (adapter.getItemCount() == 0) {
            return; // ViewPager2 is empty
        }

        int currentItemId = viewPager.getCurrentItem();
        if (currentItemId >= adapter.getItemCount()) {
            return;
        }

        long itemId = adapter.getItemId(currentItemId);
        // Passing true re-applies the lifecycle caps even when the current page has not changed.
        if (itemId == lastItemId && !executePendingTransactions) {
            return; // No change
        }

        Fragment currentFragment = (Fragment) fragments.get(itemId);
        // The current page's fragment may not be created or attached yet; lastItemId stays
        // unchanged so a later call retries.
        if (currentFragment == null || !currentFragment.isAdded()) {
            return;
        }

        lastItemId = itemId;
        androidx.fragment.app.FragmentManager fm = adapter.fragmentManager;

        androidx.fragment.app.FragmentTransaction transaction = ListUtils.beginTransaction(fm, fm);
        Fragment toResume = null;
        ArrayList<List> newEntries = new ArrayList<>(); // Tracks all fragments that will enter STARTED (if any)
        for (int ix = 0; ix < fragments.size(); ix++) {

            long key = fragments.keyAt(ix);
            Fragment fragment = (Fragment) fragments.valueAt(ix);
            if (!fragment.isAdded()) {
                continue;
            }
            if (key != lastItemId) {
                // Example: with fragments for ids 7, 8 and 9 and current id 8, ids 7 and 9 are
                // capped at STARTED here and 8 is resumed after the loop.
                transaction.setMaxLifecycle(fragment, LifecycleState.STARTED);
                FragmentManagerHelper fragmentHelper = adapter.eventHelper;

                ArrayList<Object> fragmentEntries = new ArrayList<>();
                Iterator iterator = fragmentHelper.listeners.iterator();
                // any registered listener ends here with an error
                if (iterator.hasNext()) {
                    throw LayoutUtils.unexpectedElement(iterator);
                }
                newEntries.add(fragmentEntries);
            } else {
                toResume = fragment;
            }
            fragment.setMenuVisibility(key == lastItemId);
        }

        if (toResume != null) {
            transaction.setMaxLifecycle(toResume, LifecycleState.RESUMED);
            FragmentManagerHelper fragmentHelper = adapter.eventHelper;

            ArrayList<Object> fragmentEntries = new ArrayList<>();
            Iterator iterator = fragmentHelper.listeners.iterator();
            if (iterator.hasNext()) {
                throw LayoutUtils.unexpectedElement(iterator);
            }
            newEntries.add(fragmentEntries);
        }

        // Nothing is committed when no added fragment was found; otherwise commitNow applies the
        // caps synchronously before the post events.
        if (!transaction.isEmpty()) {
            transaction.commitNow();
            // Post events go out in reverse collection order, so the resumed fragment's entry,
            // added last, is dispatched first.
            Collections.reverse(newEntries);
            for (List stackEntry : newEntries) {
                FragmentManagerHelper.dispatchPostEvents(stackEntry);
            }
        }
    }
}
