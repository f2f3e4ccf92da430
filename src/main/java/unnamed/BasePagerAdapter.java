/*
 * Drives a ViewPager's pages as fragments. instantiateItem, destroyItem and setPrimaryItem only
 * queue work on one shared pending transaction, and finishUpdate commits it and clears it, so the
 * pager's calls must end with finishUpdate. pageFragments holds live page fragments by position,
 * and savedStates holds the state of destroyed pages by position; both lists grow by padding with
 * null. saveState and restoreState carry both lists through the pager's saved state.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Base of the app's pager adapters. Built with a FragmentManager it pages fragments from getItem:
 * a page's fragment is added when the page is created and removed (its state kept) when the page
 * is destroyed; only the shown page is resumed. Built without one, subclasses create their own
 * page views in instantiateItem/destroyItem.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    /**
     * Null selects view-based paging: each fragment method here then returns early, or throws in
     * instantiateItem.
     */
    private final FragmentManager fragmentManager;
    /**
     * Opened lazily by the first queued change of an update and set back to null by finishUpdate.
     */
    private FragmentTransaction transaction;
    private final ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    private final ArrayList<Fragment> pageFragments = new ArrayList<>();
    private Fragment primaryItem;

    protected BasePagerAdapter() {
        this(null);
    }

    protected BasePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of a page; fragment adapters override this. */
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((ViewPager) container, position);
    }

    /** Creates the page: the page fragment is (re)attached with its saved state. */
    public Object instantiateItem(ViewPager container, int position) {
        if (fragmentManager == null) throw new UnsupportedOperationException("no page views");
        // A page already live is returned as it is, so its fragment is never added twice.
        if (pageFragments.size() > position) {
            Fragment existing = pageFragments.get(position);
            if (existing != null) return existing;
        }
        if (transaction == null) transaction = fragmentManager.beginTransaction();
        Fragment fragment = getItem(position);
        if (savedStates.size() > position) {
            Fragment.SavedState state = savedStates.get(position);
            // Initial saved state may only be set on a fragment that is not added, so an already
            // added fragment from getItem keeps its current state.
            if (state != null && !fragment.isAdded()) fragment.setInitialSavedState(state);
        }
        while (pageFragments.size() <= position) pageFragments.add(null);
        pageFragments.set(position, fragment);
        transaction.add(container.getId(), fragment);
        // Capped at STARTED so off-screen pages are not resumed; setPrimaryItem raises the shown
        // page to RESUMED.
        transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((ViewPager) container, position, object);
    }

    /** Destroys the page: its fragment's state is kept and the fragment removed. */
    public void destroyItem(ViewPager container, int position, Object object) {
        if (fragmentManager == null) return;
        Fragment fragment = (Fragment) object;
        if (transaction == null) transaction = fragmentManager.beginTransaction();
        while (savedStates.size() <= position) savedStates.add(null);
        // A fragment that is not added stores null, so no stale state is applied when its page is
        // recreated.
        savedStates.set(position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        if (position < pageFragments.size()) pageFragments.set(position, null);
        transaction.remove(fragment);
        // Clearing this keeps a later setPrimaryItem from capping a fragment that has already been
        // removed.
        if (fragment == primaryItem) primaryItem = null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (fragmentManager == null || !(object instanceof Fragment)) return;
        Fragment fragment = (Fragment) object;
        // Repeated calls for the page already shown queue nothing.
        if (fragment == primaryItem) return;
        if (transaction == null) transaction = fragmentManager.beginTransaction();
        if (primaryItem != null && primaryItem.isAdded()) {
            transaction.setMaxLifecycle(primaryItem, Lifecycle.State.STARTED);
        }
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        primaryItem = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Committing now, not later, means page views exist when the pager next calls
            // isViewFromObject; allowing state loss avoids an exception after the host has saved
            // its state.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A fragment page matches the view that fragment created.
        if (object instanceof Fragment) return ((Fragment) object).getView() == view;
        return view == object;
    }

    /** The saved states of destroyed pages and the keys of live page fragments. */
    @Override
    public Parcelable saveState() {
        if (fragmentManager == null) return null;
        Bundle state = new Bundle();
        // Positions never destroyed are stored as null entries in the array.
        state.putParcelableArray("states", savedStates.toArray(new Fragment.SavedState[0]));
        for (int i = 0; i < pageFragments.size(); i++) {
            Fragment fragment = pageFragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                // The key is "f" plus the position, which restoreState parses back; for example,
                // page 2 is stored as "f2".
                fragmentManager.putFragment(state, "f" + i, fragment);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (fragmentManager == null || !(state instanceof Bundle)) return;
        Bundle bundle = (Bundle) state;
        // The class loader lets the Fragment.SavedState entries be unparcelled.
        bundle.setClassLoader(loader);
        savedStates.clear();
        pageFragments.clear();
        Parcelable[] states = bundle.getParcelableArray("states");
        if (states != null) {
            for (Parcelable p : states) savedStates.add((Fragment.SavedState) p);
        }
        for (String key : bundle.keySet()) {
            if (!key.startsWith("f")) continue;
            int index = Integer.parseInt(key.substring(1));
            Fragment fragment = fragmentManager.getFragment(bundle, key);
            // A key whose fragment the manager no longer has is skipped.
            if (fragment == null) continue;
            while (pageFragments.size() <= index) pageFragments.add(null);
            pageFragments.set(index, fragment);
        }
    }
}
