/*
 * Hosts the sticker-shadow sub-options: a back button, a horizontal RecyclerView of five tabs, and
 * a child container that shows the fragment for the chosen tab. onViewCreated builds the five
 * child fragments, wraps each in a TabItem with an id from 33 to 37, and binds the adapter.
 * selectItem then marks the chosen id in the adapter and swaps its fragment into the container. A
 * tablet layout is picked in onAttach and also makes configuration changes re-run tab selection.
 * The fragment lifecycle tears things down in stages: views are released in onDestroyView, while
 * child fragments are removed in onDestroy and again in onDetach.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.Iterator;

public class SubOptionsFragment3 extends BaseFragment3 implements View.OnClickListener
{
    public SubOptAdapter adapter;
    public ImageView backButton;
    /**
     * Passed to every shadow child fragment as its listener, and told to close its active panel
     * when back is pressed.
     */
    public EditorFragment listener;
    public RecyclerView recyclerView;
    public EditorControlsFragment4 shadowBlurTab;
    public EditorPresenter shadowColorTab;
    public SeekBarControlFragment3 shadowOpacityTab;
    public ShadowOffFragment shadowOffTab;
    public SeekBarController shadowAngleTab;
    /**
     * Holds the TabItem list shared with the adapter, so clearing or refilling it changes what the
     * adapter shows.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Set in onAttach from the tablet check. It chooses the inflated layout and allows refreshTabs
     * on configuration change.
     */
    public boolean useTabLayout = false;
    /**
     * In the shown code this is only ever reset to 0, so the locked path in tab selection always
     * picks tab 34.
     */
    public int selectedIndex=0;

    /**
     * Replacing instead of adding keeps at most one shadow child in layoutMain. Tagging by class
     * name lets refreshTabs find children with findFragmentByTag. Any failure is printed and
     * swallowed, so a failed switch simply leaves the old child in place.
     */
    public final void showFragment(androidx.fragment.app.Fragment fragment)
    {
        try
        {
            if (isFragmentReady())
            {
                androidx.fragment.app.FragmentManager childFragmentManager = getChildFragmentManager();
                if (childFragmentManager != null)
                {
                    androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);
                    transaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                    // Allowing state loss lets the switch commit even after the host has saved its
                    // state, when a plain commit would throw.
                    transaction.commitAllowingStateLoss();
                }
            }
        }
        catch (Throwable th)
        {
            th.printStackTrace();
        }
    }

    /**
     * Each child is removed in its own transaction, and TabItems that have no fragment are
     * skipped. The selection index is reset even when the list is empty.
     */
    public final void removeAllFragments()
    {
        ArrayList arrayList = this.items;
        if (arrayList != null)
        {
            if (arrayList.size() > 0)
            {
                Iterator it = arrayList.iterator();
                while (it.hasNext())
                {
                    TabItem tabItem = (TabItem) it.next();
                    if (tabItem.getFragment() != null)
                    {
                        androidx.fragment.app.FragmentManager childFragmentManager = getChildFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = ListUtils.beginTransaction(childFragmentManager, childFragmentManager);
                        transaction.remove(tabItem.getFragment());
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        }
        this.selectedIndex = 0;
    }

    /**
     * Guards fragment transactions and view setup: the host activity must still be alive and this
     * fragment must be attached.
     */
    public final boolean isFragmentReady()
    {
        return AppUtils2.isContextAlive(this.activity) && isAdded();
    }

    /**
     * An id with no matching TabItem, or a missing adapter, changes nothing. A match updates the
     * highlight and the shown child together.
     */
    public final void selectItem(int id)
    {
        SubOptAdapter subOptAdapter = this.adapter;
        if (subOptAdapter != null)
        {
            ArrayList arrayList = this.items;
            if (arrayList != null)
            {
                if (arrayList.size() > 0)
                {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext())
                    {
                        TabItem tabItem = (TabItem) it.next();
                        if (tabItem.getId() == id)
                        {
                            // Selecting the first tab, 33, scrolls the strip to position 1.
                            if (id == 33)
                            {
                                RecyclerView recyclerView = this.recyclerView;
                                if (recyclerView != null)
                                {
                                    recyclerView.scrollToPosition(1);
                                }
                            }
                            subOptAdapter.selectedId = id;
                            showFragment(tabItem.getFragment());
                            // A full refresh redraws every tab, so the old highlight is cleared
                            // along with the new one being drawn.
                            subOptAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        this.useTabLayout = AppUtils2.isTablet(context);
    }

    @Override
    public final void onClick(View view)
    {
        if (view.getId() == R.id.btnBack)
        {
            EditorFragment editorFragment = this.listener;
            if (editorFragment != null)
            {
                // Only the editor's popup closes: the graphic panel stays open on its tabs
                // (onBackPress would close the whole panel).
                editorFragment.closeActivePanel();
            }
            // The sub-panel is hidden through whichever of the two known parent types hosts this
            // fragment. A parent of any other type only gets the editor call above.
            if (getParentFragment() != null && (getParentFragment() instanceof StickerEditFragment2) && ((StickerEditFragment2) getParentFragment()) != null)
            {
                ((StickerEditFragment2) getParentFragment()).hideSubPanel();
            }
            else if (getParentFragment() != null && (getParentFragment() instanceof EditorMainFragment) && ((EditorMainFragment) getParentFragment()) != null)
            {
                ((EditorMainFragment) getParentFragment()).hideSubOptionPanel();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        // Configuration changes reselect the tab and refresh the children only in the tablet
        // layout.
        if (isFragmentReady() && this.useTabLayout)
        {
            refreshTabs();
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        int i = ViewDefaults.defaultValue;
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        View inflate;
        // Both layouts must provide recycleSubOpt and btnBack. A missing id leaves the field null,
        // and later code checks for null before use.
        if (this.useTabLayout)
        {
            inflate = layoutInflater.inflate(R.layout.fragment_common_editor_sub_opt_tab, viewGroup, false);
        }
        else
        {
            inflate = layoutInflater.inflate(R.layout.fragment_common_editor_sub_opt, viewGroup, false);
        }
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycleSubOpt);
        this.backButton = (ImageView) inflate.findViewById(R.id.btnBack);
        return inflate;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        removeAllFragments();
    }

    @Override
    public final void onDestroyView()
    {
        // Releases the click listener, the adapter binding and the view references, because this
        // fragment instance can outlive its view. The children are still removed later in
        // onDestroy or onDetach.
        super.onDestroyView();
        ImageView imageView = this.backButton;
        if (imageView != null)
        {
            imageView.setOnClickListener(null);
            this.backButton = null;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null)
        {
            recyclerView.removeAllViews();
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.adapter != null)
        {
            this.adapter = null;
        }
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        removeAllFragments();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // If the fragment is not ready here, no tabs, adapter or listener are set up for this
        // view.
        if (isFragmentReady())
        {
            ImageView imageView = this.backButton;
            if (imageView != null)
            {
                imageView.setOnClickListener(this);
            }
            EditorFragment editorFragment = this.listener;
            // Fresh child fragments are built on every view creation. Each one receives the editor
            // as its listener before it can be shown.
            ShadowOffFragment shadowOffFragment = new ShadowOffFragment();
            shadowOffFragment.editor = editorFragment;
            this.shadowOffTab = shadowOffFragment;
            EditorFragment editorFragment2 = this.listener;
            SeekBarController seekBarController = new SeekBarController();
            seekBarController.listener = editorFragment2;
            this.shadowAngleTab = seekBarController;
            EditorFragment editorFragment3 = this.listener;
            EditorControlsFragment4 editorControlsFragment4 = new EditorControlsFragment4();
            editorControlsFragment4.listener = editorFragment3;
            this.shadowBlurTab = editorControlsFragment4;
            EditorFragment editorFragment4 = this.listener;
            EditorPresenter editorPresenter = new EditorPresenter();
            editorPresenter.listener = editorFragment4;
            this.shadowColorTab = editorPresenter;
            EditorFragment editorFragment5 = this.listener;
            SeekBarControlFragment3 seekBarControlFragment3 = new SeekBarControlFragment3();
            seekBarControlFragment3.listener = editorFragment5;
            this.shadowOpacityTab = seekBarControlFragment3;
            boolean isFragmentReady = isFragmentReady();
            ArrayList arrayList = this.items;
            if (isFragmentReady)
            {
                if (arrayList.size() > 0)
                {
                    // Clearing first keeps a recreated view from appending a second set of five
                    // tabs.
                    arrayList.clear();
                }
                arrayList.add(new TabItem(33, getString(R.string.sticker_shadow_off), this.shadowOffTab));
                arrayList.add(new TabItem(34, getString(R.string.sticker_shadow_angle), this.shadowAngleTab));
                arrayList.add(new TabItem(35, getString(R.string.sticker_shadow_blur), this.shadowBlurTab));
                arrayList.add(new TabItem(36, getString(R.string.sticker_shadow_color), this.shadowColorTab));
                arrayList.add(new TabItem(37, getString(R.string.sticker_shadow_opacity), this.shadowOpacityTab));
            }
            if (isFragmentReady())
            {
                SubOptAdapter subOptAdapter = new SubOptAdapter(this.activity, arrayList);
                this.adapter = subOptAdapter;
                // Marks tab 33 as highlighted before the first selectItem call, so the strip never
                // draws with nothing selected.
                subOptAdapter.selectedId = 33;
                LinearLayoutManager layoutManager = LayoutUtils.createLinearLayoutManager(0);
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView != null && this.adapter != null)
                {
                    recyclerView.setLayoutManager(layoutManager);
                    this.recyclerView.setAdapter(this.adapter);
                    // Tab taps are routed through CallbackHub with this fragment and mode 1.
                    this.adapter.itemClickListener = new CallbackHub(this, 1);
                }
                // When ViewDefaults is locked, the view opens on the angle tab, 34. Otherwise the
                // selection is reset and it opens on the off tab, 33.
                if (ViewDefaults.isLocked)
                {
                    if (this.selectedIndex == 0)
                    {
                        selectItem(34);
                        return;
                    }
                    return;
                }
                this.selectedIndex = 0;
                selectItem(33);
            }
        }
    }

    /**
     * Re-applies the same tab choice as onViewCreated, then refreshes whichever colour, blur and
     * opacity children are currently attached. A child that is not attached returns null from the
     * tag lookup and is skipped. Any exception is printed and swallowed.
     */
    public final void refreshTabs()
    {
        try
        {
            if (ViewDefaults.isLocked)
            {
                if (this.selectedIndex == 0)
                {
                    selectItem(34);
                }
            }
            else
            {
                this.selectedIndex = 0;
                selectItem(33);
            }
            if (isFragmentReady())
            {
                androidx.fragment.app.FragmentManager childFragmentManager = getChildFragmentManager();
                // Tags are the class names used in showFragment. Because replace keeps only one
                // child, at most one of these three lookups finds a fragment.
                EditorPresenter editorPresenter = (EditorPresenter) childFragmentManager.findFragmentByTag(EditorPresenter.class.getName());
                if (editorPresenter != null)
                {
                    editorPresenter.refreshView();
                }
                EditorControlsFragment4 editorControlsFragment4 = (EditorControlsFragment4) childFragmentManager.findFragmentByTag(EditorControlsFragment4.class.getName());
                if (editorControlsFragment4 != null)
                {
                    editorControlsFragment4.refreshProgress();
                }
                SeekBarControlFragment3 seekBarControlFragment3 = (SeekBarControlFragment3) childFragmentManager.findFragmentByTag(SeekBarControlFragment3.class.getName());
                if (seekBarControlFragment3 != null)
                {
                    seekBarControlFragment3.resetProgress();
                }
            }
        }
        catch (Throwable th)
        {
            th.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible re-runs the tab choice and refreshes the controls.
        if (isVisibleToUser)
        {
            refreshTabs();
        }
    }
}
